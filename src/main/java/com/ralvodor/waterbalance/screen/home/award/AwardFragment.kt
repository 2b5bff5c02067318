/*
 * Shows a dialog for one award, chosen by an integer type that is passed through the fragment
 * arguments. newInstance stores the type, onCreate reads it back, and onViewCreated bolds the
 * labels. onViewCreated then fills the name, description and image for that type and wires the
 * three buttons. The type and the chosen drawable id are shared across these steps as fields, so
 * the share handler can encode the same image that the dialog shows. The share handler saves that
 * image as a JPEG in the public Pictures folder and sends it with promotional text through a
 * FileProvider URI.
 */
package com.ralvodor.waterbalance.screen.home.award

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.DialogFragment
import android.support.v4.content.FileProvider
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.extension.useBold
import com.ralvodor.waterbalance.helper.Constants
import com.ralvodor.waterbalance.screen.main.MainActivity

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class AwardFragment: DialogFragment() {
    
    /**
     * Set by the when block in onViewCreated and read by the share handler. It stays 0 when the
     * type matches no branch.
     */
    private var awardImageResourceId : Int = 0
    
    companion object {
        /**
         * The type goes into the arguments Bundle, which the framework restores when it recreates
         * the fragment. A constructor parameter would not survive that recreation.
         */
        fun newInstance(type: Int): AwardFragment {
            val fragment = AwardFragment()
            val bundle = Bundle()
            // This key must match the one read in onCreate.
            bundle.putInt("award_type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside no longer closes the dialog, so the close and see-all buttons are the
        // explicit ways out.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
    
    /**
     * Holds the award kind from the arguments, which the when block compares against the
     * Constants.AWARD_ values.
     */
    private var type = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Casting a missing value to the non-null Int throws, so the fragment must be created
        // through newInstance.
        type = arguments?.get("award_type") as Int
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.award_layout, null)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView() is valid from here on because onCreateView has returned a view. setupView
        // and every lookup below depend on that.
        setupView()
        
        // Each branch sets the same three views and the drawable field from one drawable. An
        // unmatched type leaves the views as inflated.
        when(type) {
            Constants.AWARD_FIRST_GLASS -> {
                awardImageResourceId = R.drawable.ic_achievements_01_big
                requireView().findViewById<TextView>(R.id.awardNameTextView).text = getString(R.string.first_glass)
                requireView().findViewById<TextView>(R.id.awardDescriptionTextView).text = getString(R.string.you_earned_this_award_for_your_first_glass)
                requireView().findViewById<ImageView>(R.id.awardImageView).setImageResource(R.drawable.ic_achievements_01_big)
            }
            Constants.AWARD_FIRST_DAY -> {
                awardImageResourceId = R.drawable.ic_achievements_02_big
                requireView().findViewById<TextView>(R.id.awardNameTextView).text = getString(R.string.first_day)
                requireView().findViewById<TextView>(R.id.awardDescriptionTextView).text = getString(R.string.you_earned_this_award_for_your_first_day)
                requireView().findViewById<ImageView>(R.id.awardImageView).setImageResource(R.drawable.ic_achievements_02_big)
            }
            Constants.AWARD_ONE_WEEK -> {
                awardImageResourceId = R.drawable.ic_achievements_03_big
                requireView().findViewById<TextView>(R.id.awardNameTextView).text = getString(R.string.one_week)
                requireView().findViewById<TextView>(R.id.awardDescriptionTextView).text = getString(R.string.you_earned_this_award_for_completing_your_first_week)
                requireView().findViewById<ImageView>(R.id.awardImageView).setImageResource(R.drawable.ic_achievements_03_big)
            }
            Constants.AWARD_THIRTY_DAYS -> {
                awardImageResourceId = R.drawable.ic_achievements_04_big
                requireView().findViewById<TextView>(R.id.awardNameTextView).text = getString(R.string._30_days)
                requireView().findViewById<TextView>(R.id.awardDescriptionTextView).text = getString(R.string.you_earned_this_award_for_completing_your_first_30_days)
                requireView().findViewById<ImageView>(R.id.awardImageView).setImageResource(R.drawable.ic_achievements_04_big)
            }
            Constants.AWARD_ONE_HUNDRED -> {
                awardImageResourceId = R.drawable.ic_achievements_05_big
                requireView().findViewById<TextView>(R.id.awardNameTextView).text = getString(R.string._100_days)
                requireView().findViewById<TextView>(R.id.awardDescriptionTextView).text = getString(R.string.you_earned_this_award_for_completing_your_first_100_days)
                requireView().findViewById<ImageView>(R.id.awardImageView).setImageResource(R.drawable.ic_achievements_05_big)
            }
            Constants.AWARD_ONE_YEAR -> {
                awardImageResourceId = R.drawable.ic_achievements_06_big
                requireView().findViewById<TextView>(R.id.awardNameTextView).text = getString(R.string._365_days)
                requireView().findViewById<TextView>(R.id.awardDescriptionTextView).text = getString(R.string.you_earned_this_award_for_completing_your_first_365_days)
                requireView().findViewById<ImageView>(R.id.awardImageView).setImageResource(R.drawable.ic_achievements_06_big)
            }
        }
        
        requireView().findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
            dismiss()
        }
        
        requireView().findViewById<Button>(R.id.seeAllAwardsButton).setOnClickListener {
            // Dismisses first, then asks the host to open settings. The cast throws if the host
            // activity is not MainActivity.
            dismiss()
            (activity as MainActivity).openSettings()
        }
        
        requireView().findViewById<Button>(R.id.shareButton).setOnClickListener {
            // The file name is fixed, so each share overwrites the previous image.
            val imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/LatestShare.jpg"
            val bitmap = BitmapFactory.decodeResource(resources, awardImageResourceId)
            val file = File(imagePath)
            try {
                // use closes the stream even if compress throws. Quality 100 is the top of JPEG's
                // 0 to 100 range.
                FileOutputStream(file).use { fOut: OutputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                    fOut.flush()
                }
            } catch (e: Exception) {
                // Nothing is shared when the image could not be written.
                e.printStackTrace()
                return@setOnClickListener
            }
            // The text is the formatted string with the store link for this package, then a
            // newline, then the description currently on screen.
            val shareText = getString(R.string.drink_enough_water_txt, "https://play.google.com/store/apps/details?id=" + context?.packageName) + "\n" + requireView().findViewById<TextView>(R.id.awardDescriptionTextView).text.toString()
            // The flags overload of Html.fromHtml exists from API 24 (N), so older devices use the
            // one-argument form.
            val htmlAsSpanned: Spanned = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(shareText, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(shareText)
            }
            // The authority must match a FileProvider declared in the manifest, and its path
            // configuration must cover the Pictures folder. Otherwise getUriForFile throws
            // IllegalArgumentException.
            val uri: Uri = FileProvider.getUriForFile(context!! , "com.ralvodor.waterbalance.util.GenericFileProvider", File(imagePath))
            val intent = Intent(Intent.ACTION_SEND).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The read grant lets the receiving app open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(Intent.EXTRA_TEXT, htmlAsSpanned)
                putExtra(Intent.EXTRA_STREAM, uri)
                // Inside apply, type resolves to the Intent's MIME type, not the fragment's type
                // field, because the Intent is the nearer receiver.
                type = "image/jpg"
            }
            // Wrapping the intent in a chooser makes the system ask which app to share with each
            // time.
            startActivity(Intent.createChooser(intent, "Share with"))
        }
    }
    
    /**
     * Bolds the four labels and both text buttons.
     */
    private fun setupView() {
        useBold(requireView().findViewById(R.id.congratulationsTextView))
        useBold(requireView().findViewById(R.id.youGotAwardTextView))
        useBold(requireView().findViewById(R.id.awardNameTextView))
        useBold(requireView().findViewById(R.id.awardDescriptionTextView))
        useBold(requireView().findViewById(R.id.shareButton))
        useBold(requireView().findViewById(R.id.seeAllAwardsButton))
    }
    
}
