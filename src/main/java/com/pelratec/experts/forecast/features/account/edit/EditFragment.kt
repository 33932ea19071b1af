/*
 * Lets the signed-in user edit their profile. Once the view exists, the fragment asks
 * EditPresenter for the current user, and showUserInfo fills the form, the spinners, the avatar,
 * the birthday and the price. It keeps the received User in a field, and that same instance is
 * changed in place by the spinner listeners, the date picker and the save handlers before being
 * handed back to the presenter. Three save paths exist: account details, password and avatar. Each
 * one first runs its validator, which shows inline errors on the input layouts. An avatar change
 * goes through a permission check, the image-pick contract, EXIF-based rotation and Base64
 * encoding before it is saved.
 */
package com.pelratec.experts.forecast.features.account.edit

import android.Manifest.permission
import android.app.DatePickerDialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.textfield.TextInputEditText
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.formatWithMark
import com.pelratec.experts.forecast.commons.extensions.fromHtmlText
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.commons.extensions.padWithLeadingZero
import com.pelratec.experts.forecast.commons.extensions.reformatLocalDate
import com.pelratec.experts.forecast.commons.extensions.stripNonDigits
import com.pelratec.experts.forecast.commons.extensions.withStarSuffix
import com.pelratec.experts.forecast.commons.helper.CountryCodeHelper
import com.pelratec.experts.forecast.commons.helper.CountryFlagHelper
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment
import com.pelratec.experts.forecast.commons.ui.dialog.CommonSimpleDialog
import com.pelratec.experts.forecast.commons.ui.dialog.DialogHelper
import com.pelratec.experts.forecast.commons.ui.view.NoChangingBackgroundTextInputLayout
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.commons.utils.ExifUtils
import com.pelratec.experts.forecast.di.EditUserModule
import com.pelratec.experts.forecast.features.account.edit.adapter.CountryCodeSpinnerAdapter
import com.pelratec.experts.forecast.features.account.edit.adapter.CountrySpinnerAdapter
import com.pelratec.experts.forecast.features.account.utils.AccountInfoValidator
import com.pelratec.experts.forecast.features.account.utils.UserImageCaptureExtension
import com.pelratec.experts.forecast.model.Gender
import com.pelratec.experts.forecast.model.User

import de.hdodenhof.circleimageview.CircleImageView

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/**
 * Represents a fragment that allows the user to edit her user information
 */

class EditFragment : PresenterFragment(), EditView {

    companion object

    /**
     * Filled by scope injection in initScope and also assigned through the Moxy binder from
     * providePresenter; the fragment only calls loadCurrentUserInfo and saveUserInfo on it.
     */
    @Inject
    @InjectPresenter
    lateinit var editPresenter: EditPresenter

    @ProvidePresenter
    fun providePresenter(): EditPresenter {
        // The presenter is taken from the DI scope rather than built here, and its view is set at
        // once so it can call back before onViewCreated assigns it again.
        return getOrOpenScope().getInstance(EditPresenter::class.java).also {
            it.view = this
        }
    }

    @Inject
    lateinit var countryCodeHelper: CountryCodeHelper
    @Inject
    lateinit var countryHelper: CountryFlagHelper
    /**
     * Created in onViewCreated; it is the input passed to the image launcher and afterwards
     * supplies the camera image URI and file path.
     */
    private lateinit var userImageCaptureExtension: UserImageCaptureExtension
    /**
     * Base64 JPEG of the latest picked avatar; null until an image is picked, sent with
     * account-info and avatar saves, but passed as null on a password save.
     */
    private var avatarBase64: String? = null
    /**
     * Set only by showUserInfo; listeners and save paths go through ?. so nothing is written or
     * sent before the presenter delivers a user.
     */
    private var user: User? = null
    /**
     * Shared by both validators, each of which resets it to true first; once one check fails, the
     * later boolean checks in the same pass are skipped.
     */
    private var inputValid = true

    /**
     * Both must be granted before the picker opens, checked up front by hasPermissions and again
     * from the launcher result.
     */
    private val cameraPermissions = arrayOf(permission.CAMERA, permission.READ_EXTERNAL_STORAGE)
    /**
     * Registered during construction, as the Activity Result API requires registration before the
     * fragment is started.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onPermissionsResult(it)
        }
    /**
     * The capture extension is the contract input; a non-null result URI is treated as a gallery
     * pick, null as a camera capture.
     */
    private val imageLauncher = registerForActivityResult(PickImageContract()) {
        onImagePicked(it)
    }

    /**
     * The injected fields, including both country helpers read in showUserInfo, are usable only
     * after this has run.
     */
    override fun initScope() {
        scope = openScope(EditUserModule())
        scope?.inject(this)
    }

    override fun getBasePresenter(): EditPresenter {
        return editPresenter
    }

    override fun initViews() {
        // goto previous screen
        val mainActivity = requireMainActivity()
        // The toolbar back action only navigates up, so unsaved edits on the form are dropped.
        mainActivity.showEditToolbar { view -> onBackClick(view) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fr_edit_user, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Points the presenter at this fragment again for every new view hierarchy.
        editPresenter.view = this

        userImageCaptureExtension = UserImageCaptureExtension(this)

        // Loading starts here, after the layout exists, because showUserInfo looks up its views
        // with requireView.
        loadUserInfo()
    }

    override fun showError(errorMessage: String?) {
        // Returns quietly when detached; the presenter's message is not shown, only a generic
        // fatal-error string.
        val ctx = activity ?: return
        val errorText = ctx.getString(R.string.app_err_fatal)
        Toast.makeText(ctx, errorText, Toast.LENGTH_SHORT).show()
    }

    override fun showSuccessResultDialog() {
        val dialogTitle = getString(R.string.edit_msg_success)
        val dialogMessage = getString(R.string.edit_msg_success_details)
        val dialogListener = object : CommonSimpleDialog.SimpleDialogListener {
            override fun onConfirm() {
                // Leaving the edit screen happens only from this confirm callback.
                ApplicationNavigator.navigateToProfile(findNavController())
            }
        }
        DialogHelper.showSimpleDialog(this, dialogTitle, dialogMessage, dialogListener)
    }

    override fun showErrorResultDialog() {
        val dialogTitle = getString(R.string.edit_msg_error)
        val dialogMessage = getString(R.string.edit_msg_error_details)
        DialogHelper.showInfoDialog(this, dialogTitle, dialogMessage)
    }

    /**
     * Called with the loaded user; click listeners, spinners and the birthday picker are wired
     * here rather than in onViewCreated, so they work only once a user has been delivered.
     */
    override fun showUserInfo(userInfo: User) {
        user = userInfo

        // Only an explicit false hides the rating text and price controls.
        if (userInfo?.kapper == false) {
            hideKapperFields()
        }

        setupClickListeners()
        setupRatingInfo()
        setFieldHints()
        setupCountrySpinner(userInfo?.countryId)

        // The stored phone is split in two: its leading code selects the code spinner row and the
        // rest fills the phone field, e.g. "+441234" gives the "+44" row and "1234".
        val codePosition = indexOfPhoneCode(userInfo?.details?.phone, countryCodeHelper.getCodes())
        setupCountryCodeSpinner(codePosition)

        val phoneNumber = stripPhoneCode(userInfo?.details?.phone, countryCodeHelper.getCodes())
        val phoneEditTxt: TextInputEditText = requireView().findViewById(R.id.phone_edit)
        phoneEditTxt.setText(phoneNumber, TextView.BufferType.EDITABLE)

        val usernameView: TextView = requireView().findViewById(R.id.username_text)
        usernameView.text = userInfo?.username

        // Load avatar image
        val avatar: CircleImageView? = view?.findViewById(R.id.avatar_image)
        if (avatar != null) {
            // The avatar value is appended to a fixed base address to build the image URL; this
            // view lookup is optional, unlike the required ones around it.
            val avatarUrl = "https://sportsapp.example" + userInfo?.avatar
            avatar.loadImage(avatarUrl)
        }

        val txtName: TextInputEditText = requireView().findViewById(R.id.name_edit)
        txtName.setText(userInfo?.details?.name, TextView.BufferType.EDITABLE)

        val txtEmail: TextInputEditText = requireView().findViewById(R.id.email_edit)
        txtEmail.setText(userInfo?.details?.email, TextView.BufferType.EDITABLE)

        // Populate gender radio buttons
        userInfo?.details?.gender?.let { gender ->
            // init default value
            var genderBtnId = R.id.gender_female_btn

            // update default value if any
            if (gender == Gender.MALE) {
                genderBtnId = R.id.gender_male_btn
            }

            // Any gender other than MALE ends on the female button; a null gender skips this block
            // and checks neither.
            val radioBtn = requireView().findViewById<RadioButton>(genderBtnId)
            radioBtn.isChecked = true
        }

        // bindBirthday also installs the birthday field's click listener.
        bindBirthday(userInfo)

        val txtAbout: TextInputEditText = requireView().findViewById(R.id.about_edit)
        txtAbout.setText(userInfo?.details?.about, TextView.BufferType.EDITABLE)

        val txtStrategy: EditText = requireView().findViewById(R.id.strategy_edit)
        txtStrategy.setText(userInfo?.details?.strategy, TextView.BufferType.EDITABLE)

        // Populate the price view
        showPrice(userInfo?.kapperPrice.toString())

        // Only for kapper users does leaving the price field reformat it and write the price to
        // this same user object.
        if (userInfo?.kapper == true) {
            val txtPrice: EditText = requireView().findViewById(R.id.price_edit)
            txtPrice.onFocusChangeListener =
                View.OnFocusChangeListener { view, hasFocus ->
                    onPriceFocusChanged(
                        userInfo,
                        view,
                        hasFocus
                    )
                }
        }
    }

    /**
     * Hides the views tied to kapper rating and price; showUserInfo still sets the price text
     * afterwards.
     */
    private fun hideKapperFields() {
        requireView().findViewById<View>(R.id.rating_info_text).hide()
        requireView().findViewById<View>(R.id.price_edit).hide()
        requireView().findViewById<View>(R.id.price_title).hide()
        requireView().findViewById<View>(R.id.price_input_layout).hide()
    }

    /**
     * An ISO date such as "1985-03-07" gives year 1985, month 3, day 7; the picker is seeded with
     * month 2 while the shown text uses 3. With no birthday the picker opens on 1 January 1970 and
     * the field stays empty.
     */
    private fun bindBirthday(userInfo: User?) {
        val birthday = userInfo?.details?.birthday
        if (birthday != null) {
            val formatter = DateTimeFormatter.ISO_DATE
            val localDate = LocalDate.parse(birthday, formatter)
            val year = localDate.year

            // LocalDate months start at 1, the date picker expects a zero-based month
            val month = localDate.month.value
            val subtractedByOneMonth = if (month > 0) month - 1 else month

            val day = localDate.dayOfMonth
            setBirthdayClickListener(year, subtractedByOneMonth, day)
            showBirthday(year, month, day)
        } else {
            // default date when no birthday is set
            setBirthdayClickListener(1970, 0, 1)
        }
    }

    /**
     * The listener captures these values once, so the picker always reopens on the date loaded
     * from the user, not on one picked earlier.
     */
    private fun setBirthdayClickListener(yyyy: Int, mm: Int, dd: Int) {
        val birthdayFldId = R.id.birthday_edit
        val birthdayFld = requireView().findViewById<EditText>(birthdayFldId)
        birthdayFld.setOnClickListener { view -> showDatePicker(yyyy, mm, dd, view) }
    }

    private fun setupRatingInfo() {
        // The resource holds HTML; rendering it and setting LinkMovementMethod makes its links
        // clickable.
        val html = getString(R.string.edit_user_rating_info)
        val htmlrating =
            fromHtmlText(html)
        val kapperRatingId = R.id.rating_info_text
        requireView().findViewById<TextView>(kapperRatingId).text = htmlrating
        requireView().findViewById<TextView>(kapperRatingId).movementMethod =
            LinkMovementMethod.getInstance()
    }

    /**
     * Sets hint texts on all fields that are mandatory
     */
    private fun setFieldHints() {
        val fldUsername: TextInputEditText =
            requireView().findViewById(R.id.name_edit)
        // The star suffix marks the name, phone, email and birthday hints, the same four fields
        // validateAccountInfo checks.
        val usernameHint = getString(R.string.register_placehldr_name).withStarSuffix()
        fldUsername.hint = usernameHint

        val fldPhone: TextInputEditText =
            requireView().findViewById(R.id.phone_edit)
        val phoneHint = getString(R.string.edit_user_phone_lbl).withStarSuffix()
        fldPhone.hint = phoneHint

        val fldEmail: TextInputEditText =
            requireView().findViewById(R.id.email_edit)
        val emailHint = getString(R.string.register_placehldr_email_big).withStarSuffix()
        fldEmail.hint = emailHint

        val fldBirth: EditText =
            requireView().findViewById(R.id.birthday_edit)
        val birthHint = getString(R.string.edit_user_birthday_lbl).withStarSuffix()
        fldBirth.hint = birthHint
    }

    /**
     * Setup the countries spinner
     * @param countryId - the id of the country to start with
     */

    private fun setupCountrySpinner(countryId: Int?) {
        // Flag ids and names are passed together to the adapter and indexed by the same spinner
        // position, so values[position] in the listener names the row shown.
        val flagIds = countryHelper.getFlagIds()
        val values = countryHelper.getCountryNames()
        val ctx = requireContext()

        val adapter = CountrySpinnerAdapter(ctx, flagIds, values)
        // Looked up in the activity's view tree; if not found, every later call on it is skipped.
        val countryCodeSpinner: Spinner? = activity?.findViewById(R.id.country_spinner)
        countryCodeSpinner?.adapter = adapter

        // The user's country id, which may be null, is turned into a row index before selecting
        // it.
        val index = countryHelper.indexOfId(countryId)
        countryCodeSpinner?.setSelection(index)

        // Set after setSelection; each selection callback writes both the looked-up country id and
        // the country name back to the user.
        countryCodeSpinner?.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                user?.countryId =
                    countryHelper.findCountryId(values[position])
                user?.country =
                    values[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Setup the phone code spinner
     * @param position - index of the value that should be preselected on the spinner
     */

    private fun setupCountryCodeSpinner(position: Int) {
        // Flag ids, names and codes are parallel lists, so one spinner position indexes all three.
        val iconIds = countryCodeHelper.getFlagIds()
        val countryName = countryCodeHelper.getNames()
        val flagCodes = countryCodeHelper.getCodes()
        val ctx = requireContext()

        val adapter = CountryCodeSpinnerAdapter(ctx, iconIds, countryName, flagCodes)
        val countryCodesSpinner: Spinner? = activity?.findViewById(R.id.phone_code_spinner)
        // Stored before the listener exists, so a save without touching the spinner still uses the
        // preselected code, which is the first entry when nothing matched.
        user?.details?.phoneCode = flagCodes[position]
        countryCodesSpinner?.adapter = adapter
        countryCodesSpinner?.setSelection(position)
        countryCodesSpinner?.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                pos: Int,
                id: Long
            ) {
                user?.details?.phoneCode = flagCodes[pos]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * The small edit button and the whole avatar container share one listener that starts the
     * permission check and image pick.
     */
    private fun setupClickListeners() {
        // auto capture using camera or pick image from gallery if not captured
        val avatarClickListener = View.OnClickListener { view -> onAvatarClick(view) }
        val avatar: ImageView = requireView().findViewById(R.id.avatar_edit_btn)
        avatar.setOnClickListener(avatarClickListener)

        // Set avatar image onclick
        val instructions =
            requireView().findViewById<ConstraintLayout>(R.id.avatar_container)
        instructions.setOnClickListener(avatarClickListener)

        // update user info
        val btnAccountInfo =
            requireView().findViewById<AppCompatButton>(R.id.save_info_btn)
        btnAccountInfo.setOnClickListener { view -> onSaveInfoClick(view) }

        // update password
        val passwordSubmitBtn: AppCompatButton =
            requireView().findViewById(R.id.save_password_btn)
        passwordSubmitBtn.setOnClickListener { view -> onSavePasswordClick(view) }
    }

    /**
     * Expects a 1-based month; the string from formatBirthday is passed through reformatLocalDate
     * for display.
     */
    private fun showBirthday(year: Int, month: Int, day: Int) {
        val birthday = formatBirthday(year, month, day)
        val birthdayFormatted = reformatLocalDate(birthday)
        val txtBirthday: EditText = requireView().findViewById(R.id.birthday_edit)
        txtBirthday.setText(birthdayFormatted)
    }

    /**
     * Fills the birthday format resource with the year and a two-digit month and day, e.g. 1985,
     * 3, 7 gives month "03" and day "07"; onDateSet stores this same string on the user.
     */
    private fun formatBirthday(year: Int, month: Int, day: Int): String {
        val format = getString(R.string.edit_user_birthday_format)
        return String.format(
            format, year, month.toString().padWithLeadingZero(2),
            day.toString().padWithLeadingZero(2)
        )
    }

    /**
     * With both permissions already granted the picker opens directly; otherwise
     * onPermissionsResult decides after the request.
     */
    private fun onAvatarClick(view: View) {
        if (hasPermissions()) {
            imageLauncher.launch(userImageCaptureExtension)
        } else {
            permissionLauncher.launch(cameraPermissions)
        }
    }

    private fun onPermissionsResult(isGranted: Map<String, Boolean>) {
        // Any denied permission shows a toast; an empty result map holds no false value and so
        // also opens the picker.
        if (!isGranted.containsValue(false)) {
            // perform the edit avatar action
            imageLauncher.launch(userImageCaptureExtension)
        } else {
            // show "no permissions" message
            showPermissionsDenied()
        }
    }

    private fun hasPermissions(): Boolean {
        val permissions = cameraPermissions
        // Every permission is queried, and all of them must equal PERMISSION_GRANTED.
        val results = permissions.map {
            ContextCompat.checkSelfPermission(
                requireContext(), it
            ) == PackageManager.PERMISSION_GRANTED
        }

        return results.all { it }
    }

    /**
     * Returns the index of the code that starts the phone, or 0 when the phone is null or nothing
     * matches, so codes must not be empty. Digit counts 1 to 3 after the first plus are tried in
     * turn: for "+441234", "+4" is not in codes, "+44" is and its index is returned. A shorter
     * matching code wins over a longer one, and duplicates resolve to their first index.
     */
    private fun indexOfPhoneCode(phone: String?, codes: List<String>): Int {
        var result = 0
        phone ?: return result

        var currentSearchPos = 1
        val maxSearchPos = 3
        // Each pass closes the pattern with the current maximum, giving {1,1}, then {1,2}, then
        // {1,3} digits.
        val pattern = "([+]\\d{1,"
        do {
            val regex = Regex("$pattern$currentSearchPos})")
            // Group 0 is the whole match, the plus sign and its digits.
            val firstCodeChunk = regex.find(phone)?.groupValues?.firstOrNull()
            val codeMatch = codes.firstOrNull { it == firstCodeChunk }
            if (!codeMatch.isNullOrEmpty()) {
                result = codes.indexOf(codeMatch)
                break
            }

            currentSearchPos++
        } while (currentSearchPos <= maxSearchPos)

        return result
    }

    /**
     * Removes the matched code only from the front, e.g. "+441234" with "+44" gives "1234"; under
     * the fallback index the phone comes back unchanged unless it starts with the first code, and
     * a null phone gives null.
     */
    private fun stripPhoneCode(phone: String?, codes: List<String>): String? {
        val code = codes[indexOfPhoneCode(phone, codes)]
        return phone?.removePrefix(code)
    }

    private fun loadUserInfo() {
        editPresenter.loadCurrentUserInfo()
    }

    /**
     * A gallery pick arrives as a URI; for a camera capture the URI is null and the extension's
     * stored URI is used, falling back to Uri.EMPTY. The path is read only for camera images.
     */
    private fun onImagePicked(u: Uri?) {
        val imgFromGallery = (u != null)
        val imageUri = u ?: userImageCaptureExtension.imageUri ?: Uri.EMPTY
        val imagePath = userImageCaptureExtension.imagePath ?: ""

        try {
            loadAvatarImage(imageUri, imgFromGallery, imagePath)
        } catch (ex: FileNotFoundException) {
            // A file that cannot be opened ends in a toast; other exceptions are not caught here.
            ex.printStackTrace()
            showAvatarLoadError()
        }
    }

    @Throws(FileNotFoundException::class)
    private fun loadAvatarImage(imageUri: Uri, imgFromGallery: Boolean, imagePath: String) {
        // openInputStream throws FileNotFoundException for a URI it cannot open, which
        // onImagePicked catches.
        val inputStream = activity?.contentResolver?.openInputStream(imageUri)
        // A stream that decodes to no image shows the load error, as a missing file does.
        val bitmap = BitmapFactory.decodeStream(inputStream) ?: return showAvatarLoadError()
        val orientedBitmap = fixImageOrientation(bitmap, imgFromGallery, imagePath, imageUri)

        val userPhoto: CircleImageView = requireView().findViewById(R.id.avatar_image)
        userPhoto.setImageBitmap(orientedBitmap)

        // Encoding comes first so that saveAvatarChange sends the new avatarBase64.
        encodeAvatar(orientedBitmap)
        saveAvatarChange()
    }

    /**
     * Gallery images are rotated using EXIF data read through the URI, camera images using the
     * file path.
     */
    private fun fixImageOrientation(
        bitmap: Bitmap,
        imgFromGallery: Boolean,
        imagePath: String,
        imageUri: Uri
    ): Bitmap {
        return if (imgFromGallery) {
            ExifUtils.rotateBitmapFromUri(imageUri, bitmap, requireContext())
        } else {
            ExifUtils.rotateBitmapFromPath(imagePath, bitmap, requireContext())
        }
    }

    private fun encodeAvatar(bitmap: Bitmap) {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // extractThumbnail scales and center-crops to 300 by 300, so the edges of non-square
        // photos are cut off; the result is compressed as JPEG at quality 100.
        val bmp = ThumbnailUtils.extractThumbnail(bitmap, 300, 300)
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()

        // Kept until the next pick replaces it, and resent with every later account-info save.
        avatarBase64 = Base64.encodeToString(byteArray, 8192)
    }

    private fun showAvatarLoadError() {
        val errorTitle = getString(R.string.edit_user_load_avatar_msg_error)
        Toast.makeText(requireContext(), errorTitle, Toast.LENGTH_LONG).show()
    }

    private fun showPermissionsDenied() {
        val title = getString(R.string.edit_user_no_permissions)
        Toast.makeText(requireContext(), title, Toast.LENGTH_LONG).show()
    }

    /**
     * Takes a zero-based month, as DatePickerDialog does; the chosen date is reported to
     * onDateSet.
     */
    private fun showDatePicker(year: Int, month: Int, day: Int, view: View) {
        val selectDateListener = DatePickerDialog.OnDateSetListener { datePicker, yr, month, day ->
            onDateSet(
                datePicker,
                yr,
                month,
                day
            )
        }

        val dialog = DatePickerDialog(
            requireContext(),
            android.R.style.Theme_Holo_Light_Dialog,
            selectDateListener,
            year,
            month,
            day
        )

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * The picker reports a zero-based month, so 2 becomes 3 before both the shown text and the
     * user's birthday string are built.
     */
    private fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        val birthday = month + 1
        showBirthday(year, birthday, day)
        user?.details?.birthday = formatBirthday(year, birthday, day)
    }

    private fun onBackClick(view: View) {
        findNavController().navigateUp()
    }

    private fun onPriceFocusChanged(userInfo: User?, view: View, hasFocus: Boolean) {
        // The price is read and reformatted only when the field loses focus.
        if (!hasFocus) { // on focus removed (ie field not focused)
            updateKapperPrice(userInfo)
        }
    }

    /**
     * Keeps only digits, e.g. "1 500" becomes "1500", which is shown formatted and stored as 1500;
     * an empty result leaves both the field and the price unchanged.
     */
    private fun updateKapperPrice(userInfo: User?) {
        val view = requireView()
        val price: EditText = view.findViewById(R.id.price_edit)
        val priceStr = price.text.toString().stripNonDigits()

        if (priceStr.isEmpty()) {
            return
        }

        showPrice(priceStr)
        userInfo?.kapperPrice = priceStr.toLong()
    }

    private fun showPrice(price: String?) {
        val formattedPrice = price?.formatWithMark(addSign = false)
        val view = requireView()
        val kPriceText: EditText = view.findViewById(R.id.price_edit)
        kPriceText.setText(formattedPrice, TextView.BufferType.EDITABLE)
    }

    private fun onSaveInfoClick(view: View) {
        saveAccountInfo()
    }

    private fun onSavePasswordClick(view: View) {
        savePassword()
    }

    /**
     * Runs right after a new avatar is encoded; if the check passes, the whole current user is
     * saved together with the new image.
     */
    private fun saveAvatarChange() {
        // the password fields are validated before the avatar is saved
        val isValid = validatePassword()

        if (isValid) {
            user?.let { saveUser(it, avatarBase64) }
        }
    }

    /**
     * Form values are copied into the user only when validation passes; otherwise only the inline
     * errors change and nothing is sent.
     */
    private fun saveAccountInfo() {
        // check if all required field contains required value
        val isValid = validateAccountInfo()

        // update entity fields with provided data
        if (isValid) {
            val usernameField: TextInputEditText = requireView().findViewById(R.id.name_edit)
            val username = usernameField.text.toString()
            user?.details?.name = username

            val emailField: TextInputEditText = requireView().findViewById(R.id.email_edit)
            val email = emailField.text.toString()
            user?.details?.email = email

            val aboutField: TextInputEditText = requireView().findViewById(R.id.about_edit)
            val about = aboutField.text.toString()
            user?.details?.about = about

            val strategyField: EditText = requireView().findViewById(R.id.strategy_edit)
            val strategy = strategyField.text.toString()
            user?.details?.strategy = strategy

            // Rebuilds the phone as code plus entered text, e.g. "+44" and "1234" give "+441234",
            // the form indexOfPhoneCode splits on load.
            val code = user?.details?.phoneCode
            val phone: TextInputEditText = requireView().findViewById(R.id.phone_edit)
            val code_phone = "$code${phone.text}"
            user?.details?.phone = code_phone

            // With neither button checked, the user's gender is set to null.
            var gender: Gender? = null
            val maleBtn: RadioButton = requireView().findViewById(R.id.gender_male_btn)

            if (maleBtn.isChecked) {
                gender = Gender.MALE
            } else {
                val maleBtn: RadioButton = requireView().findViewById(R.id.gender_female_btn)
                if (maleBtn.isChecked) {
                    gender = Gender.FEMALE
                }
            }

            user?.details?.gender = gender

            // collect and save the new price value
            updateKapperPrice(user)

            // Any avatar picked earlier in this session is sent along with the account details.
            user?.let { saveUser(it, avatarBase64) }
        }
    }

    /**
     * Only the two password fields are copied, and the avatar argument is null, so a password
     * change does not resend the image.
     */
    private fun savePassword() {
        // check if all required field contains required value
        val isValid = validatePassword()

        // update entity fields with provided data
        if (isValid) {
            val oldPassField: TextInputEditText = requireView().findViewById(R.id.current_password_edit)
            user?.details?.currPassword = oldPassField.text.toString()

            val newPassField: TextInputEditText = requireView().findViewById(R.id.new_password_edit)
            user?.details?.newPassword = newPassField.text.toString()

            user?.let { saveUser(it, null) }
        }
    }

    /**
     * Every save path ends here with the shared user instance.
     */
    private fun saveUser(userInfo: User, avatarBase64: String?) {
        editPresenter.saveUserInfo(userInfo, avatarBase64)
    }

    /**
     * Each layout's error is set on every pass, so all invalid fields are marked at once, while
     * the returned flag stops testing after the first failing check. Name, birthday and phone are
     * only checked for a value; email is checked for validity.
     */
    private fun validateAccountInfo(): Boolean {
        val nameField: TextInputEditText = requireView().findViewById(R.id.name_edit)
        val name = nameField.text.toString()

        val birthdayFld: EditText = requireView().findViewById(R.id.birthday_edit)
        val birthday = birthdayFld.text.toString()
        val txtPhone: TextInputEditText = requireView().findViewById(R.id.phone_edit)
        val phone = txtPhone.text.toString()
        val txtEmail: TextInputEditText = requireView().findViewById(R.id.email_edit)
        val email = txtEmail.text.toString()

        inputValid = true
        val ctx = requireContext()

        // account username
        val userInput: NoChangingBackgroundTextInputLayout =
            requireView().findViewById(R.id.name_input_layout)
        userInput.error = AccountInfoValidator.getNameError(name, ctx)

        if (inputValid) {
            inputValid = AccountInfoValidator.isNameFilled(name)
        }

        // account birthday
        val dateInput: NoChangingBackgroundTextInputLayout =
            requireView().findViewById(R.id.birthday_input_layout)
        dateInput.error = AccountInfoValidator.getBirthdayError(birthday, ctx)

        if (inputValid) {
            inputValid = AccountInfoValidator.isBirthdayFilled(birthday)
        }

        // account phone
        val phoneInput: NoChangingBackgroundTextInputLayout =
            requireView().findViewById(R.id.phone_input_layout)
        phoneInput.error = AccountInfoValidator.getPhoneError(phone, ctx)

        if (inputValid) {
            inputValid = AccountInfoValidator.isPhoneFilled(phone)
        }

        // account email
        val emailInput: NoChangingBackgroundTextInputLayout =
            requireView().findViewById(R.id.email_input_layout)
        emailInput.error = AccountInfoValidator.getEmailError(email, ctx)

        if (inputValid) {
            inputValid = AccountInfoValidator.isEmailValid(email)
        }

        return inputValid
    }

    /**
     * The match error is shown on the current-password layout, but the returned result depends
     * only on both passwords being filled.
     */
    private fun validatePassword(): Boolean {
        inputValid = true
        val oldPassField: TextInputEditText = requireView().findViewById(R.id.current_password_edit)
        val oldPass = oldPassField.text.toString()
        val newPassField: TextInputEditText = requireView().findViewById(R.id.new_password_edit)
        val newPass = newPassField.text.toString()
        val ctx = requireContext()

        // account password (if any)
        val oldPasswordInput: NoChangingBackgroundTextInputLayout =
            requireView().findViewById(R.id.password_input_layout)
        oldPasswordInput.error = AccountInfoValidator.getPasswordMatchError(
            oldPass,
            newPass, ctx
        )

        if (inputValid) {
            inputValid = AccountInfoValidator.arePasswordsFilled(oldPass, newPass)
        }

        return inputValid
    }
}
