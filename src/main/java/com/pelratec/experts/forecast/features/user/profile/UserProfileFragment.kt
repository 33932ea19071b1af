/*
 * Shows another user's or the signed-in user's profile and lets the viewer manage friendship, file
 * a complaint or buy one of the user's rates. onViewCreated reads the user id and feed flag from
 * the arguments and then either sends the viewer to the account dialog or asks the profile
 * presenter to load the profile. The presenter answers through setUserMainInfo, which fills the
 * header, builds both pagers and picks the action buttons. Friend and complaint results come back
 * as callbacks that only toggle buttons or show messages. A click on a rate flows through
 * addRateToCart to the cart or to registration.
 */
package com.pelratec.experts.forecast.features.user.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.snackbar.Snackbar
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.getDrawableById
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.commons.extensions.makeInvisible
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment
import com.pelratec.experts.forecast.commons.ui.dialog.DialogHelper
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.purchase.cart.CartInteractionExtension
import com.pelratec.experts.forecast.features.user.friends.UserFriendsUpdatePresenter
import com.pelratec.experts.forecast.features.user.friends.UserFriendsUpdateView
import com.pelratec.experts.forecast.features.user.profile.adapter.OnRateBtnClickListener
import com.pelratec.experts.forecast.features.user.profile.adapter.UserProfileViewPagerAdapter
import com.pelratec.experts.forecast.features.user.profile.adapter.UserStatisticViewPagerAdapter
import com.pelratec.experts.forecast.model.NetworkStatus
import com.pelratec.experts.forecast.model.PurchasesItem
import com.pelratec.experts.forecast.model.User
import kotlinx.android.synthetic.main.fr_user_profile.*
import kotlinx.android.synthetic.main.v_profile_tab_btn.view.*

class UserProfileFragment : PresenterFragment(), UserProfileView,
                            OnRateBtnClickListener, UserFriendsUpdateView,
                            UserClaimDialog.ClaimDialogListener {

  // region variables
  @InjectPresenter
  lateinit var profilePresenter : UserProfilePresenter
  // Second presenter for friend add and remove requests; its callbacks land in the friends region
  // below.
  @InjectPresenter
  lateinit var friendPresenter : UserFriendsUpdatePresenter

  // Must be assigned before a rate button is clicked, since navigateToChat reads it and a lateinit
  // property throws when it is read unset.
  lateinit var cartExtension : CartInteractionExtension

  private var openFeed : Boolean = false    /* true - сразу открыть таб ленты */
  // A value of 0 together with no user hash is treated as "nothing to show" and sends the viewer
  // to the account dialog.
  private var userId : Long = 0    /* ид открытого пользователя */
  // endregion variables

  //region lifecycle
  override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
    return inflater.inflate(R.layout.fr_user_profile, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
  // endregion lifecycle

  // region view methods
  override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Both presenters are given this view again here, as well as in the provider methods.
    profilePresenter.view = this
    friendPresenter.view = this
    // The argument keys use the "com.pelratec.sport..." prefix, not this package; callers must pass
    // exactly these strings or userId stays 0 and openFeed false.
    userId = arguments?.getLong("com.pelratec.sport.forecast.features.account.user.id") ?: 0
    openFeed = arguments?.getBoolean("com.pelratec.sport.forecast.features.account.user.open.feed") ?: false

    // A missing id is still accepted when the presenter has a user hash; the presenter is then
    // given userId 0 and decides which profile to load.
    if (userId == 0L && !profilePresenter.hasUserHash()) {
      findNavController().navigate(R.id.fr_dest_account_dlg)
    } else {
      // The shimmer keeps running until setUserMainInfo stops and hides it; showError does not
      // stop it.
      shimmerProfile.startShimmer()
      profilePresenter.userId = userId
      profilePresenter.loadProfile()
    }
  }
  // endregion view methods

  // region view implementation
  override fun initViews() {
    requireMainActivity().hideAppBar()
    requireMainActivity().hideToolbar()
  }

  // endregion view implementation

  // region view methods
  private fun updateActionButtons() {
    val hasUserHash = profilePresenter.hasUserHash()
    val isOwn = profilePresenter.isOwnProfile()
    // isNotOwnAuth is just the negation of isOwn, so the if below tests isOwn twice negated.
    val isNotOwnAuth = !isOwn
    val isFriend = profilePresenter.isFriend()

    if(!isNotOwnAuth){ /* собственный профиль */
      btnRemoveFriend?.hide()
      btnAddFriend?.hide()
    } else { /* чужой профиль */
      // Example: a stranger's profile (isOwn false), isFriend false and a user hash present gives
      // add visible and remove invisible; without a hash both buttons become invisible.
      val canShowAddButton = isNotOwnAuth && !isFriend && hasUserHash
      setAddFriendVisible(canShowAddButton)

      val canShowRemoveButton = isNotOwnAuth && isFriend && hasUserHash
      setRemoveFriendVisible(canShowRemoveButton)
    }
  }

  private fun updateOnlineStatus(status : NetworkStatus?) {
    val isOwn = profilePresenter.isOwnProfile()
    // A null status or a null online value counts as offline.
    val isOnline = status?.online == true
    tvOnlineIndicator.background = if (isOwn || isOnline) getDrawableById(requireContext(), R.drawable.circle_button_success)
    else getDrawableById(requireContext(), R.drawable.circle_button_offline)
    // On the own profile the label is a fixed string; otherwise it is the status details, which
    // may be null.
    tvOnlineStatus.text = if (isOwn) getString(R.string.profile_online_lbl)
    else status?.details
  }

  /* скрываем тулбар и показываем app bar */
  private fun refreshActivity() {
    val activity = requireMainActivity()

    activity.hideToolbar()
    activity.showAppBar()
  }

  /* переход на форму заказа */
  private fun navigateToChat(length: Int) {
    // With no loaded user the click does nothing.
    profilePresenter.user?.let { extras ->
      if (profilePresenter.hasUserHash()) { /* есть полная регистрация */
        // The rate button puts the viewed user's id into the cart for the clicked rate's days.
        cartExtension.addToCart(extras.id, length)
        // The cart opens only after the item has been added, so the cart screen sees it.
        ApplicationNavigator.openCart(findNavController())
      } else { /* полной регистрации нет */
        ApplicationNavigator.openRegistration(findNavController())
      }
    }
  }

  private fun setupStatisticsPager(data : User) {
    vpStatistics.adapter = UserStatisticViewPagerAdapter(childFragmentManager, requireContext(), data)
    tabsStatistics.setupWithViewPager(vpStatistics)
  }

  private fun setupProfilePager(data : User) {
    val adapter = UserProfileViewPagerAdapter(childFragmentManager, requireContext(), data)
    vpProfile.adapter = adapter
    tabsProfile.setupWithViewPager(vpProfile)
    // Keeps up to five pages on each side alive, so switching between profile tabs does not
    // recreate them.
    vpProfile.offscreenPageLimit = 5

    // The start tab is picked by the adapter from the kapper value, and only when the fragment was
    // opened with the feed flag.
    if (openFeed) vpProfile.currentItem = adapter.getBetsTabIndex(data.kapper)
    // Must run after setupWithViewPager, because the tabs it decorates are created by that call.
    setupTabIcons(adapter)
  }

  /* показываем диалог с текстом жалобы */
  private fun showClaimDialog() {
    UserClaimDialog().show(childFragmentManager, "claims")
  }

  private fun showBackButton() {
    btnBack.show()
    btnBack.setOnClickListener {
      findNavController().navigateUp()
    }
  }

  private fun showSnackbar(message : String) {
    Snackbar.make(tabsProfile, message, Snackbar.LENGTH_LONG).show()
  }

  private fun setAddFriendVisible(show : Boolean) {
    if (show) {
      btnAddFriend?.show()
      // The listener uses the userId from the arguments, not the id of the loaded user.
      btnAddFriend.setOnClickListener { friendPresenter.addFriend(userId) }
    } else {
      btnAddFriend?.makeInvisible()
    }
  }

  private fun setRemoveFriendVisible(show : Boolean) {
    if (show) {
      btnRemoveFriend?.show()
      btnRemoveFriend.setOnClickListener { friendPresenter.removeFriend(userId) }
    } else {
      btnRemoveFriend?.makeInvisible()
    }
  }

  /* настраиваем табы */
  private fun setupTabIcons(adapter: UserProfileViewPagerAdapter) {
    // Every tab gets its own inflated view that carries the adapter's title for that position; a
    // missing tab is skipped by the safe call.
    for (i in 0 until adapter.count) {
      /* настраиваем вид таба */
      val customTabView = LayoutInflater.from(requireContext())
              .inflate(R.layout.v_profile_tab_btn, null)
      customTabView.tvTabTitle.text = adapter.getPageTitle(i)
      tabsProfile.getTabAt(i)?.setCustomView(customTabView)
      tabsProfile.invalidate()
    }
  }
  // endregion view methods

  // region view
  override fun setUserMainInfo(data : User) {
    // Entry point for loaded data, called by the profile presenter after loadProfile.
    shimmerProfile.stopShimmer()
    shimmerProfile.hide()
    tvProfileCaption.show()
    tvOnlineIndicator.show()
    tvUsername.text = data.username

    /* загружаем фото автора */
    val photoRef = "https://predictions.example" + data.avatar
    // The avatar value is appended to a fixed base address before it is loaded.
    ivAvatar?.loadImage(photoRef)

    // The own profile shows the app bar; any other profile gets a back button.
    if (profilePresenter.isOwnProfile()) refreshActivity()
    else showBackButton()

    if (profilePresenter.isProfessional()) { // показываем отметку профессионала
      proBadge.show()
      tvProLabel.show()
    } else {
      proBadge.hide()
      tvProLabel.hide()
    }

    data.countryId?.let {
      ivCountry.visibility = View.VISIBLE
      // countryId is used directly as a drawable resource id; when it is null, ivCountry keeps its
      // layout visibility.
      ivCountry.setImageResource(it.toInt())
    }
    llUserInfo.visibility = View.VISIBLE

    /* кнопки добавления/удаления из друзей*/
    updateActionButtons()
    updateOnlineStatus(data.netStatus)

    /* настраиваем таб-ленту со статистикой автора */
    if (!data.monthStats.isNullOrEmpty()) setupStatisticsPager(data)
    else {
      // Empty or null monthStats hides both the statistics pager and its tabs.
      vpStatistics.hide()
      tabsStatistics.hide()
    }

    /* настраиваем табы "профиль" */
    setupProfilePager(data)

    /* настраиваем кнопки */
    if (profilePresenter.isOwnProfile()) {
      // Own profile gets the feed button; another user's profile gets the claim button only when
      // the viewer has a user hash; otherwise neither is shown.
      btnFeed.show()
      btnFeed.setOnClickListener { findNavController().navigate(R.id.fr_dest_feed_dlg) }
    }
    else if (profilePresenter.hasUserHash()) {
      btnClaim.show()
      btnClaim.setOnClickListener {
        showClaimDialog()
      }
    }
  }

  override fun showError(errorMessage : String?) {
    // A fixed error text is shown whatever errorMessage holds, and the back button gives a way
    // out.
    Snackbar.make(tabsProfile, getString(R.string.app_err_fatal), Snackbar.LENGTH_LONG).show()
    showBackButton()
  }

  // Loading is shown by the shimmer instead, so these callbacks do nothing.
  override fun showLoading() {}

  override fun hideLoading() {}

  override fun onUserAccountBroken() {
    // Sends the viewer to registration when the presenter reports the account as broken.
    ApplicationNavigator.openRegistration(findNavController())
  }
  // endregion view

  // region friends
  override fun onFriendAddedSuccessfully() {
    val text = getString(R.string.profile_friend_added)
    showSnackbar(text)
    // Same button state as updateViewAfterFriendAddition, plus a confirmation snackbar.
    setAddFriendVisible(false)
    setRemoveFriendVisible(true)
  }

  override fun onFriendRemovedSuccessfully() {
    setRemoveFriendVisible(false)
    setAddFriendVisible(true)
  }

  override fun updateViewAfterFriendAddition() {
    setRemoveFriendVisible(true)
    setAddFriendVisible(false)
  }
  // endregion friends


  // region comlaint
  override fun showComplaintAcceptedMsg() {
    val title = getString(R.string.profile_claim_result_title)
    val message = getString(R.string.profile_claim_result_suc_body)
    // Both complaint outcomes use the same dialog title and differ only in the body text.
    DialogHelper.showInfoDialog(this, title, message)
  }

  override fun showComplaintNotAcceptedMsg() {
    val title = getString(R.string.profile_claim_result_title)
    val message = getString(R.string.profile_claim_result_fail_body)
    DialogHelper.showInfoDialog(this, title, message)
  }

  /* отсылает жалобу пользователя (на основании данных полученных из дилога) */
  override fun onClaimSubmitted(claimText : String) { profilePresenter.complainToUser(claimText) }
  // endregion comlaint


  // region presenters
  @ProvidePresenter
  fun createFriendPresenter() : UserFriendsUpdatePresenter {
    // Moxy calls this to create the presenter; the instance comes from the fragment's scope and is
    // bound to this view before it is returned.
    val presenter = getOrOpenScope().getInstance(UserFriendsUpdatePresenter::class.java)
    presenter.view = this
    return presenter
  }

  @ProvidePresenter
  fun createProfilePresenter() : UserProfilePresenter {
    val presenter = getOrOpenScope().getInstance(UserProfilePresenter::class.java)
    presenter.view = this
    return presenter
  }
  // endregion presenters


  // region callbacks
  override fun getBasePresenter() : BasePresenter<*> {
    // Only the profile presenter is exposed as the base presenter; the friend presenter is not.
    return profilePresenter
  }

  override fun addRateToCart(rate : PurchasesItem) {
    // The clicked rate's pocket value becomes the length passed on to addToCart.
    navigateToChat(rate.pocket)
  }


  // endregion callbacks
}
