/*
 * Shows one story page. onCreate reads a Story from the arguments bundle that newInstance filled,
 * and onViewCreated builds the page from it. With an image URL, Picasso loads the bitmap into a
 * held Target. Palette then derives the button, heading and body colours, and the bitmap's shape
 * picks how the image is placed. Without a URL, a default background is used and text keeps its
 * default colours. An action URL makes the button open it; otherwise the action card is made
 * invisible.
 */
package com.pelratec.experts.forecast.features.home.stories

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.arellomobile.mvp.MvpAppCompatFragment
import com.google.android.material.card.MaterialCardView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.getColorCompat
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.makeInvisible
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.model.Story
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class StoryDataFragment : MvpAppCompatFragment() {

    /**
     * Set only in onCreate from the arguments. While it is null, onViewCreated binds nothing.
     */
    private var story: Story? = null

    // Picasso holds targets weakly; the fragment holds the one loading its image.
    private var imageTarget: Target? = null

    private fun createBitmapDrawable(bitmap: Bitmap): BitmapDrawable {
        return BitmapDrawable(resources, bitmap)
    }

    /**
     * Palette returns the given fallback when the image has no dominant swatch.
     */
    private fun paletteDominant(p: Palette, domColor: Int): Int {
        return p.getDominantColor(domColor)
    }

    /**
     * Returns the fallback when there is no muted swatch.
     */
    private fun paletteMuted(p: Palette, domColor: Int): Int {
        return p.getMutedColor(domColor)
    }

    /**
     * The span runs from 0 to the full length, so the whole text gets the background colour.
     */
    private fun createHighlight(str: String, color: Int): SpannableString {
        return SpannableString(str).apply {
            setSpan(BackgroundColorSpan(color),
                0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Falls back to white when the image has no light vibrant swatch.
     */
    private fun paletteLight(p: Palette): Int =
        p.getLightVibrantColor(ContextCompat.getColor(requireContext(), R.color.white))

    private fun paletteVibrant(p: Palette, domColor: Int) =
        p.getVibrantColor(domColor)

    private fun openAction(story: Story, view: View) {
        ApplicationNavigator.openUrl(requireContext(), story.actionUrl)
    }

    /**
     * Needs height to exceed width by more than 30 pixels. 400x431 counts as tall, but 400x430
     * does not.
     */
    private fun isTall(bitmap: Bitmap): Boolean {
        return (bitmap.width + 30 < bitmap.height)
    }

    /**
     * A null colour leaves the text colour as it is, unless the story asks for a highlight.
     */
    private fun bindBody(story: Story, color: Int?) {
        val bodyView = requireView().findViewById<TextView>(R.id.story_body)
        setTextOrHide(story.body, bodyView, story.addSpan, color)
    }

    private fun bindHeading(story: Story, color: Int?) {
        val headingView = requireView().findViewById<TextView>(R.id.story_heading)
        setTextOrHide(story.heading, headingView, story.addSpan, color)
    }

    // Re-anchors views of the story layout vertically when the image is not tall
    private fun applyConstraints() {
        val v = requireView().findViewById<ConstraintLayout>(R.id.story_container)
        val set = ConstraintSet()
        set.clone(v)
        // The two connections place idA5 below idLowerZ5 and above idLowerY5. clone copied the
        // current constraints, so only these two change when applied.
        set.connect(R.id.idA5, ConstraintSet.BOTTOM,
            R.id.idLowerY5, ConstraintSet.TOP, 0)
        set.connect(R.id.idA5, ConstraintSet.TOP,
            R.id.idLowerZ5, ConstraintSet.BOTTOM, 0)
        set.applyTo(v)
    }

    private fun applyDefaultBackground(resId: Int) {
        requireView().findViewById<ImageView>(R.id.story_image).hide()
        requireView().findViewById<ConstraintLayout>(R.id.story_container).setBackgroundResource(resId)
    }

    /**
     * Keeping the Target in imageTarget holds it for as long as the fragment lives, so the load
     * can still report back.
     */
    private fun loadBackground(story: Story) {
        Picasso.get()
            .load(story.imageUrl)
            .into(object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    if (bitmap != null) {
                        // Palette generation runs asynchronously, so this callback can arrive
                        // after the view is gone; then there is nothing to bind.
                        Palette.Builder(bitmap).generate { palette ->
                            if (palette != null && view != null) {
                                // color is the light vibrant colour or white. domColor is the
                                // vibrant colour, or color when there is none, and is used for the
                                // heading and body.
                                val color = paletteLight(palette)
                                val domColor = paletteVibrant(palette, color)
                                val btn =
                                    requireView().findViewById<AppCompatButton>(R.id.story_action_btn)
                                // The button background uses the dominant colour and the text uses
                                // the muted one; both fall back to color.
                                btn?.setBackgroundColor(paletteDominant(palette, color))
                                btn?.setTextColor(paletteMuted(palette, color))
                                bindHeading(story, domColor)
                                bindBody(story, domColor)

                                // A tall bitmap fills the image view, centre-cropped. Otherwise
                                // the layout is re-anchored, the container is painted with color,
                                // and the bitmap is shown at the image view's existing scale type.
                                if (isTall(bitmap)) {
                                    requireView().findViewById<ImageView>(R.id.story_image)
                                        ?.setImageDrawable(createBitmapDrawable(bitmap))
                                    requireView().findViewById<ImageView>(R.id.story_image).scaleType =
                                        ImageView.ScaleType.CENTER_CROP
                                } else {
                                    applyConstraints()
                                    requireView().findViewById<ConstraintLayout>(R.id.story_container)
                                        ?.setBackgroundColor(color)
                                    requireView().findViewById<ImageView>(R.id.story_image)
                                        ?.setImageDrawable(createBitmapDrawable(bitmap))
                                }
                            }
                        }
                    }
                }

                // Nothing is bound on failure. The placeholder was already hidden in
                // onViewCreated, so heading and body keep their layout state.
                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }

            }.also { imageTarget = it })
    }

    /**
     * Null or empty text hides the view. Without addSpan, a non-null colour becomes the text
     * colour. With addSpan, the whole text is highlighted in that colour, or in black when it is
     * null. For example, "Hi" with addSpan and no colour is shown on a black background.
     */
    private fun setTextOrHide(str: String?, v: TextView?, addSpan: Boolean, color: Int?) {

        if (!str.isNullOrEmpty()) {
            var clone = str as CharSequence
            if (!addSpan) {
                color?.let {
                    v?.setTextColor(it)
                }
            } else {
                v?.apply {
                    clone = createHighlight(
                        str,
                        color ?: getColorCompat(R.color.black, requireContext())
                    )
                }
            }
            v?.text = clone
        } else {
            v?.hide()
        }
    }

    companion object {

        /**
         * The bundle key must match the one onCreate reads, or story stays null.
         */
        fun newInstance(data: Story): StoryDataFragment {
            val fragment = StoryDataFragment()
            val bundle = Bundle()
            bundle.putParcelable("com.pelratec.sport.forecast.features.home.story", data)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            story = it.getParcelable("com.pelratec.sport.forecast.features.home.story")
        }
        if (story == null) {
            onDetach()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fr_story_data,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each branch binds heading and body exactly once. With an image, this happens later in the
     * Palette callback; without one, it happens here at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        story?.let { story ->
            if (!story.imageUrl.isNullOrEmpty()) {
                requireView().findViewById<View>(R.id.story_placeholder).hide()
                loadBackground(story)
            } else {
                applyDefaultBackground(R.drawable.default_story_bg)
                bindBody(story, null)
                bindHeading(story, null)
            }

            // The click handler and title are set only when there is a URL to open. An empty
            // btnTitle keeps the layout's button text.
            if (!story.actionUrl.isNullOrEmpty()) {
                val button = requireView().findViewById<AppCompatButton>(R.id.story_action_btn)
                button.setOnClickListener {
                    openAction(story, it)
                }
                if (!(story.btnTitle.isNullOrEmpty())) {
                    button.text = story.btnTitle
                }
            } else {
                requireView().findViewById<MaterialCardView>(R.id.story_action_card).makeInvisible()
            }
        }
    }

}
