/*
 * Shows the details of one prediction. When the view is created, it reads the prediction id and a
 * paid-section flag from the arguments, starts a shimmer placeholder and asks the presenter to
 * load the details. The presenter answers through the view methods. showPredictionDetails hides
 * the shimmer, then binds the toolbar, the sport line, the live label, the author, the comment,
 * and either the express bet list or the single-event block. A paid prediction that has no active
 * subscription and is not outdated is shown locked, with a subscription price block that puts the
 * author in the cart. The claim button opens a dialog, and the submitted text goes back to the
 * presenter as a complaint for the stored id.
 */
package com.pelratec.experts.forecast.features.prediction.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.appendApplicationMark
import com.pelratec.experts.forecast.commons.extensions.getColorCompat
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.commons.extensions.makeInvisible
import com.pelratec.experts.forecast.commons.extensions.reformatDate
import com.pelratec.experts.forecast.commons.extensions.setWeightPercent
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment
import com.pelratec.experts.forecast.commons.ui.dialog.DialogHelper
import com.pelratec.experts.forecast.commons.ui.listener.RecyclerItemClickListener
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.features.event.details.helper.EventDetailsExtension
import com.pelratec.experts.forecast.features.prediction.feed.common.express.ExpressAdapter
import com.pelratec.experts.forecast.features.prediction.feed.common.express.IExpressListener
import com.pelratec.experts.forecast.features.purchase.cart.CartInteractionExtension
import com.pelratec.experts.forecast.model.Bet
import com.pelratec.experts.forecast.model.Prediction
import com.pelratec.experts.forecast.model.PredictionResult
import com.pelratec.experts.forecast.model.UserShort
import kotlinx.android.synthetic.main.fr_prediction_details_new.*

class PredictionDetailsFragment : PresenterFragment(), PredictionDetailsView,
    PredictionClaimDialog.ClaimDialogListener {
    // Null only when the fragment has no arguments bundle; Bundle.getLong returns 0 for a missing
    // key, so a bundle without the id still starts a load with 0.
    private var predictionId: Long? = null
    // When true, canShowComment skips its access checks, so the comment of a paid prediction is
    // always shown.
    private var fromPaidSection: Boolean = false

    // Assigned by the presenter binder's bind call and must be set before onViewCreated; the claim
    // button, comment checks and list clicks all call it.
    lateinit var presenter: PredictionDetailsPresenter

    lateinit var detailsExtension: EventDetailsExtension
    lateinit var cartExtension: CartInteractionExtension

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fr_prediction_details_new, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Cancels any countdown the details extension is running, so it stops ticking once the
        // fragment leaves its activity.
        detailsExtension.countDownTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The event details view is looked up in the activity, not in this fragment's view, and it
        // must reach the extension before bindSingleBet uses it.
        detailsExtension.v = requireActivity().findViewById(R.id.pred_event_details_view)

        predictionId = arguments?.getLong("com.pelratec.sport.forecast.features.fr_events_in_top.prediction.id")
        fromPaidSection = arguments?.getBoolean("com.pelratec.sport.forecast.features.fr_events_in_top.prediction.from.paid") ?: false

        // Loading starts only when an id exists; the shimmer keeps running until
        // showPredictionDetails hides it.
        predictionId?.let {
            shimmer_layout.startShimmer()
            presenter.getPredictionDetails(it)
        }

        pred_details_claim_btn.setOnClickListener {
            // Users who are not authorized are sent to the help screen instead of the claim
            // dialog.
            if (presenter.isUserAuthorized())
                showClaimDialog()
            else
                ApplicationNavigator.navigateToHelp(findNavController())
        }
    }

    override fun initViews() {
        clearMainActivityState()
    }

    private fun hideShimmerLoading() {
        shimmer_layout.stopShimmer()
        shimmer_layout.hide()
    }

    override fun showError(errorMessage: String?) {
        Snackbar.make(pred_details_root, getString(R.string.app_err_fatal), Snackbar.LENGTH_LONG).show()
    }

    override fun getBasePresenter(): BasePresenter<*> {
        return presenter
    }

    override fun showPredictionDetails(prediction: Prediction) {
        hideShimmerLoading()
        bindToolbarTitle(prediction)
        bindSportAndChampionship(prediction)
        bindLiveState(prediction)
        bindAuthor(prediction)
        bindComment(prediction)
        // An express prediction hides the single-event block and lists all of its bets; with a
        // null bets list, nothing is bound in that area.
        if (prediction.express) {
            pred_details_event.hide()
            pred_details_event_layout.hide()
            prediction.bets?.let {
                bindExpressBets(it, prediction.author, isPaidLocked(prediction))
            }
        } else {
            bindSingleBet(prediction)
            // For a single bet, tapping the event block opens that event; nothing happens when the
            // bet has no event.
            pred_details_event.setOnClickListener {
                prediction.getSingleBet()?.event?.let {
                    ApplicationNavigator.navigateToEventsInTop(findNavController(), it.id)
                }
            }
        }
    }

    // Called from the binder's providePresenter; it takes the presenter from this fragment's scope
    // and attaches this fragment as its view before returning it.
    fun createPresenter(): PredictionDetailsPresenter {
        return getOrOpenScope().getInstance(PredictionDetailsPresenter::class.java)
                .apply { view = this@PredictionDetailsFragment }
    }

    private fun isCommentEmpty(prediction: Prediction): Boolean {
        return prediction.comment.isNullOrEmpty()
    }

    // Returns false only when the prediction is paid, was not opened from the paid section, and
    // both ApplicationUtils access checks fail. For example, a paid prediction opened from the
    // feed by a user with no access gives false; the same prediction with fromPaidSection true
    // gives true.
    private fun canShowComment(prediction: Prediction): Boolean {
        if (prediction.paid && !fromPaidSection) {
            if (!ApplicationUtils.hasAccess(prediction)
                && !ApplicationUtils.isAccessibleByUser(presenter.isUserAuthorized(), prediction)) {
                return false
            }
        }
        return true
    }

    private fun bindAuthor(prediction: Prediction) {
        val author = prediction.author
        // The avatar URL is the base address followed by the author's avatar path, or by the
        // no-avatar resource path when the avatar is null.
        pred_details_author_avatar.loadImage("https://forecast.example${author.avatar ?: getString(R.string.NO_AVATAR_IMG_PATH)}")
        pred_details_author_avatar.setOnClickListener {
            presenter.openAuthorProfile()
        }
        pred_details_author_name.text = author.username
        prediction.creationDate?.let { pred_details_date.text = reformatDate(it, "dd MMMM yyyy HH:mm") }
        // Shows the amount of the single bet, or 0 when getSingleBet returns null, with the
        // application mark appended.
        pred_details_amount.text = (prediction.getSingleBet()?.amount ?: 0).toString().appendApplicationMark(requireContext())

        bindUserStats(prediction.author)
    }

    private fun bindSportAndChampionship(prediction: Prediction) {
        if (prediction.express)
            pred_details_sport.hide()
        else {
            val betEvent = prediction.getSingleBet()?.event
            pred_details_sport.text = "${betEvent?.sportName}.${betEvent?.championship}"
        }
    }

    private fun bindComment(prediction: Prediction) {
        // The comment is hidden when it is null or empty, or when access rules forbid it;
        // otherwise it is shown with its text.
        if (isCommentEmpty(prediction) || !canShowComment(prediction)) {
            pred_details_comment.hide()
        } else {
            pred_details_comment.show()
            pred_details_comment?.text = prediction.comment
        }
    }

    private fun bindLiveState(prediction: Prediction) {
        // Live predictions show the label and start the pulsator; the others use makeInvisible on
        // the label instead of hide.
        if (prediction.createdInLive) {
            pred_details_live_label.show()
            live_pulsator?.start()
        } else {
            pred_details_live_label.makeInvisible()
        }
    }

    private fun createExpressAdapter(data: List<Bet>, paid: Boolean): ExpressAdapter {
        // Rows of the adapter report the event id of a bet; that id opens the event screen.
        return ExpressAdapter(data, paid, object : IExpressListener {
            override fun onEventClick(eventId: Long) {
                ApplicationNavigator.navigateToEventsInTop(findNavController(), eventId)
            }
        })
    }

    private fun bindExpressList(data: List<Bet>, paid: Boolean) {
        val adapter = createExpressAdapter(data, paid)
        pred_details_bets_list?.adapter = adapter
        pred_details_bets_list?.invalidate()
    }

    private fun setupBetsRecycler() {
        // Prepares the shared bets list with a vertical linear layout. Each call adds another item
        // touch listener to the list.
        pred_details_bets_list.apply {
            show()
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(context)
            clearOnScrollListeners()
            addOnItemTouchListener(RecyclerItemClickListener(context, object : RecyclerItemClickListener.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Reads the bet at the tapped position from the presenter's current
                    // prediction, so row order must match that bets list; a null anywhere in the
                    // chain skips navigation.
                    presenter.getPrediction()?.bets?.get(position)?.event?.id?.let {
                        ApplicationNavigator.navigateToEventsInTop(findNavController(), it)
                    }
                }
            }))
        }
    }

    private fun bindExpressBets(bets: List<Bet>, author: UserShort, paid: Boolean) {
        // The sport line is reused as a summary title built from all the bets.
        pred_details_sport.text = ApplicationUtils.formatBetsTitle(bets)
        setupBetsRecycler()
        bindExpressList(bets, paid)
        // The subscription price is shown only for locked express predictions.
        if (paid) {
            bindSubscriptionPrice(author)
        }
    }

    // Locked means paid, no active subscription and not outdated. For example, paid=true,
    // activeSubscription=false, outdated=false gives true; once outdated is true, the same
    // prediction is shown in full.
    private fun isPaidLocked(prediction: Prediction): Boolean {
        return prediction.paid && !prediction.activeSubscription && !prediction.outdated
    }

    private fun bindSingleBetDetails(prediction: Prediction) {
        pred_details_lock_text.hide()
        pred_details_lock_icon.hide()
        pred_details_bet_type.show()
        pred_details_bet_type.text = prediction.getSingleBet()?.type
        pred_details_coef.text = prediction.getSingleBet()?.coef
    }

    // The locked view hides the bet type and shows the lock, but still shows the coefficient,
    // colored bright blue.
    private fun bindPaidSingleBet(prediction: Prediction) {
        pred_details_lock_text.show()
        pred_details_lock_icon.show()
        pred_details_bet_type.hide()
        pred_details_coef.text = prediction.getSingleBet()?.coef
        pred_details_coef.setTextColor(getColorCompat(R.color.colorBrightBlue, requireContext()))
    }

    private fun bindSingleBet(prediction: Prediction) {
        // The event block, team names, logos and status are bound only when the single bet has an
        // event; in that case the express list is also set to GONE.
        prediction.getSingleBet()?.event?.let {
            detailsExtension.hideStatusViews()
            detailsExtension.setPlayerNames(it.sideName1, it.sideName2)
            pred_details_bets_list.visibility = View.GONE
            loadTeamLogos(it.sideLogo1, it.sideLogo2)
            detailsExtension.updateStatus(it)
        }

        // A locked single bet shows the lock and the subscription price; otherwise the bet type
        // and coefficient are shown.
        if (isPaidLocked(prediction)) {
            bindPaidSingleBet(prediction)
            bindSubscriptionPrice(prediction.author)
        } else {
            bindSingleBetDetails(prediction)
        }

        // The result icon appears only once the prediction is outdated; any result other than WIN
        // or LOSE shows the draw logo.
        if (prediction.outdated) {
            val predResID = when(prediction.result) {
                PredictionResult.WIN -> R.drawable.logo_win
                PredictionResult.LOSE -> R.drawable.logo_lose
                else -> R.drawable.logo_draw
            }
            pred_details_result.setImageResource(predResID)
            pred_details_result.show()
        }
    }

    private fun bindSubscriptionPrice(author: UserShort) {
        // Returns before showing the block or setting its click listener when the author has no
        // price or a price that is not above zero. For example, a kapperPrice of 0 leaves the
        // subscription block as it was.
        author.kapperPrice?.let {
            if (it.toLong() > 0) {
                pred_details_subscription.show()
                val currencySym = ApplicationUtils.getCurrencySymbol(requireContext())
                subscription_price.text = String.format(getString(R.string.profile_subscr_start_price), ApplicationUtils.convertPrice(it.toLong()), currencySym)
            } else {
                return
            }
        } ?: return


        pred_details_subscription.setOnClickListener {
            if (presenter.isUserAuthorized()) {
                // Authorized users get the author added to the cart with the value 30, then move
                // to the profile screen; other users go to help.
                cartExtension.addToCart(author.id, 30)
                ApplicationNavigator.navigateToProfile(findNavController())
            } else {
                ApplicationNavigator.navigateToHelp(findNavController())
            }
        }
    }

    private fun bindToolbarTitle(prediction: Prediction) {
        // The toolbar title depends on the express flag, and the share action sends that same
        // title.
        val expressTitle = getString(if (prediction.express)
            R.string.bet_details_express_title
        else
            R.string.bet_details_single_title)
        requireMainActivity().showTitleWithShare(expressTitle, View.OnClickListener {
            ApplicationNavigator.shareText("https://", expressTitle, requireContext())
        })
    }

    private fun bindUserStats(u: UserShort) {
        // The three shares come from the same win, lose and draw counts and become weights on
        // three bars, one per outcome.
        val winPercent = ApplicationUtils.getWinsPercent(u.win, u.lose, u.draw)
        val losePercent = ApplicationUtils.getLossesPercent(u.win, u.lose, u.draw)
        val drawPercent = ApplicationUtils.getDrawsPercent(u.win, u.lose, u.draw)

        user_profile_wins.setWeightPercent(winPercent)
        user_profile_loss.setWeightPercent(losePercent)
        user_profile_draws.setWeightPercent(drawPercent)
    }

    private fun loadTeamLogos(firstLogoUrl: String?, secondLogoUrl: String?) {
        // Each logo whose path is null falls back to the no-logo resource path behind the same
        // base address.
        detailsExtension.setLogos("https://forecast.example${firstLogoUrl ?: getString(R.string.NO_LOGO_IMG_PATH)}",
                "https://forecast.example${secondLogoUrl ?: getString(R.string.NO_LOGO_IMG_PATH)}")
    }

    override fun openAuthorProfileScreen(userId: Long) {
        ApplicationNavigator.openUserProfile(findNavController(), userId)
    }

    private fun showClaimDialog() {
        // This fragment implements the dialog's listener interface, so a submitted claim arrives
        // in onClaimSubmitted.
        PredictionClaimDialog().show(childFragmentManager, "claims")
    }

    override fun onClaimSubmitted(claimText: String) {
        // The complaint is sent only when a prediction id is stored; otherwise the text is
        // dropped.
        predictionId?.let { presenter.addComplaint(claimText, it) }
    }

    override fun showComplaintAcceptedMsg() {
        DialogHelper.showInfoDialog(
                this,
                getString(R.string.bet_details_claim_title),
                getString(R.string.bet_details_claim_accepted_msg)
        )
    }

    override fun showComplaintNotAcceptedMsg() {
        DialogHelper.showInfoDialog(
                this,
                getString(R.string.bet_details_claim_title),
                getString(R.string.bet_details_claim_not_accepted_msg)
        )
    }
}
