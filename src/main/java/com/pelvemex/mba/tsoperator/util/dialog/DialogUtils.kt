/*
 * Builds and shows the app's modal dialogs, either as stock AlertDialogs with a title, a message
 * and buttons, or as AlertDialogs that wrap a view-binding layout, and passes each button tap to a
 * listener interface or lambda supplied by the caller. Everything sits in a companion object, so
 * callers use the functions statically. The only shared state is colorCodes, which getPrefColor
 * reloads from ModelPreferencesManager just before a button is tinted. Each builder follows the
 * same order: create the dialog, inflate the binding, set cancelability and text, wire the click
 * handlers, attach the view and show it. Some builders return the dialog or binding so the caller
 * can dismiss or update it later.
 */
package com.pelvemex.mba.tsoperator.util.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.AsyncTask
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.adapter.DealsAdapter
import com.pelvemex.mba.tsoperator.databinding.DialogAutoSignupBinding
import com.pelvemex.mba.tsoperator.databinding.DialogDealsBinding
import com.pelvemex.mba.tsoperator.databinding.DialogFeedbackBinding
import com.pelvemex.mba.tsoperator.databinding.DialogOfferBinding
import com.pelvemex.mba.tsoperator.databinding.DialogOtpCouponBinding
import com.pelvemex.mba.tsoperator.databinding.DialogOtpValidationBinding
import com.pelvemex.mba.tsoperator.databinding.DialogReferAndEarnBinding
import com.pelvemex.mba.tsoperator.databinding.UidCancellationDialougeBinding
import com.pelvemex.mba.tsoperator.databinding.UpiTransactionStatusCheckDialogBinding
import com.pelvemex.mba.tsoperator.listener.AlertDialogListener
import com.pelvemex.mba.tsoperator.listener.AlertOTPDialogListener
import com.pelvemex.mba.tsoperator.listener.DialogAnyClickListener
import com.pelvemex.mba.tsoperator.listener.DialogButtonListener
import com.pelvemex.mba.tsoperator.listener.DialogListListener
import com.pelvemex.mba.tsoperator.listener.DialogMultiButtonListener
import com.pelvemex.mba.tsoperator.pojo.angular_meta.AppColorCodes
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.util.common.setDealsDialogVisibility
import com.pelvemex.mba.tsoperator.util.extentions.gone
import com.pelvemex.mba.tsoperator.util.extentions.visible
import java.net.URL

class DialogUtils {
    companion object {

        /**
         * Log tag used by every catch block below, so any failure is logged rather than thrown.
         */
        private val TAG = DialogUtils::class.simpleName
        /**
         * Shared by all dialogs and starts as a default AppColorCodes. It is replaced only when
         * preferences hold a saved response and is never reset, so the last loaded colors stay in
         * place for later calls.
         */
        var colorCodes = AppColorCodes()

        /**
         * Reads the stored response and copies it into colorCodes only when it is non-null. When
         * nothing is stored, the previous value, possibly the default, is kept.
         */
        private fun getPrefColor() {
            if (ModelPreferencesManager.getAppColorResponse() != null) {
                colorCodes = ModelPreferencesManager.getAppColorResponse()!!
            }
        }

        /**
         * Shows a non-cancelable two-button alert and returns it already shown. The buttons
         * forward to okClick and cancelClick, and a standard AlertDialog button dismisses the
         * dialog when tapped.
         */
        fun alertFunction(
            context: Context?,
            title: String,
            message: String,
            btnOk: String,
            btnCancel: String,
            alertDialogListener: AlertDialogListener
        ): AlertDialog {
            // A null context throws here, before any dialog is built.
            val builder = AlertDialog.Builder(context!!)
            builder.setCancelable(false)
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setPositiveButton(btnOk) { dialog, which ->
                alertDialogListener.okClick()
            }
            builder.setNegativeButton(btnCancel) { dialog, which ->
                alertDialogListener.cancelClick()
            }
            val dialog = builder.create()
            // show() must come first, because getButton returns null until the dialog has been
            // created, and the tint below needs the button view.
            dialog.show()
            try {
                // The comparison is exact and case-sensitive. A dialog titled "Wallet Booking"
                // gets its negative button tinted, and every other title gets its positive button
                // tinted, for example "Confirm" tints OK.
                if (title.equals("Wallet Booking")) {
                    getPrefColor()
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(Color.parseColor(colorCodes.iconsAndButtonsColor))
                } else {
                    getPrefColor()
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(Color.parseColor(colorCodes.iconsAndButtonsColor))
                }
            } catch (e: Exception) {
                // If the color string cannot be parsed or the button is missing, the failure is
                // only logged, and the dialog stays shown with its default button colors.
                Log.d(TAG, "exceptionMsg " + e.message);            }


            return dialog
        }


        fun showOkDialog(
            context: Context,
            title: String,
            msg: String,
            isCancelable: Boolean,
            okBtn: String,
            okListener: DialogInterface.OnClickListener
        ): AlertDialog {
            // show() is wrapped so a failure is logged and the dialog is still returned.
            var alertDialog = AlertDialog.Builder(context).create()
            alertDialog.setTitle(title)
            alertDialog.setMessage(msg)
            // isCancelable decides whether the back key or a tap outside the dialog can close it.
            alertDialog.setCancelable(isCancelable)
            // This two-argument setButton overload sets the positive button, and the listener
            // receives the dialog and the button id.
            alertDialog.setButton(okBtn, okListener)
            try {
                alertDialog.show()
            } catch (e: Exception) {
                Log.d(TAG, "exceptionMsg " + e.message);            }

            return alertDialog
        }


        /**
         * Shows a non-cancelable UID entry dialog and returns its binding. Validation happens
         * outside through uidChange, so only code holding the binding can change the validation
         * icon and re-enable proceedTv afterwards.
         */
        fun uidCancellationDialogue(
            context: Context, title: String, message: String,
            btnOk: String, btnCancel: String, dialogAnyClickListener: DialogAnyClickListener, uidChange: (String) -> Unit
        ): UidCancellationDialougeBinding {
            val dialog = AlertDialog.Builder(context)
                .create()
            dialog.setCancelable(false)
            val binding = UidCancellationDialougeBinding
                .inflate(LayoutInflater.from(context))

            binding.cancelPercentTv.text = message
            binding.proceedTv.text = btnOk
            binding.titleTv.text = title
            binding.cancelTv.text = btnCancel

            // Cancel only closes the dialog and does not notify the listener.
            binding.cancelTv.setOnClickListener {
                dialog.cancel()
            }

            binding.uidEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Every edit first resets the view to the invalid state, with a red cross and
                // proceed disabled. uidChange fires only when the text is exactly 4 characters
                // long. Typing "12" fires nothing, "1234" fires uidChange("1234"), and a fifth
                // character resets the state again without a callback.
                override fun afterTextChanged(s: Editable?) {
                    binding.validateImage.visible()
                    binding.validateImage.setImageResource(R.drawable.ic_cross)
                    binding.validateImage.imageTintList =
                        ColorStateList.valueOf(context.resources.getColor(R.color.colorRed))
                    binding.proceedTv.isEnabled = false
                    if (s != null) {
                        if (s.length == 4)
                            uidChange(s.toString())
                    }
                }

            })


            // Resend reports code 0 and leaves the dialog open, while proceed reports code 1 after
            // cancelling. Both pass an empty string and 0 as the other arguments.
            binding.resendOtp.setOnClickListener {
                dialogAnyClickListener.onAnyClickListener(0, "", 0)
            }
            binding.proceedTv.setOnClickListener {
                dialog.cancel()
                dialogAnyClickListener.onAnyClickListener(1, "", 0)
            }

            dialog.setView(binding.root)
            dialog.show()

            return binding
        }


        /* display a custom view with only one (center) button
         - add logic through implementation */
        fun customSingleButtonDialog(
            context: Context,
            message: String,
            buttonText: String,
            res: Int = 0,
            dialogButtonListener: DialogButtonListener
        ) {

            // Shows a non-cancelable dialog with one button and an optional icon. The button
            // closes the dialog first and then calls onOkButtonClick.
            val dialog = AlertDialog.Builder(context)
                .create()
            val binding = DialogFeedbackBinding
                .inflate(LayoutInflater.from(context))
            dialog.setCancelable(false)

            // A res of 0, the default, is not a valid resource id, so the icon defined in the
            // layout is kept.
            if (res != 0) {
                binding.imgIcon.setImageResource(res)
            }

            binding.tvContent.text = message
            binding.btnOkay.text = buttonText

            binding.btnOkay.setOnClickListener {
                dialog.cancel()
                dialogButtonListener.onOkButtonClick()
            }

            dialog.setView(binding.root)
            dialog.show()
        }

        /* display a custom view with three (left, center, right) buttons
         - add logic through implementation */
        fun customMultipleButtonDialog(
            context: Context,
            title: String,
            message: String,
            hint: String,
            buttonLeft: String,
            buttonCenter: String,
            buttonRight: String,
            dialogMultiButtonListener: DialogMultiButtonListener
        ) {

            // Shows a non-cancelable three-button dialog with an OTP field. Only the left button
            // closes it.
            val dialog = AlertDialog.Builder(context)
                .create()
            val binding = DialogOtpCouponBinding
                .inflate(LayoutInflater.from(context))
            dialog.setCancelable(false)

            binding.tvTitle.text = title
            binding.tvContent.text = message
            binding.btnLeft.text = buttonLeft
            binding.btnCenter.text = buttonCenter
            binding.btnRight.text = buttonRight

            binding.btnLeft.setOnClickListener {
                dialog.cancel()
                dialogMultiButtonListener.onLeftButtonClick()
            }

            binding.btnCenter.setOnClickListener {
                // The center button leaves the dialog open and sends three empty strings.
                dialogMultiButtonListener.onCenterButtonClick("", "", "")
            }

            binding.btnRight.setOnClickListener {
                val text = binding.etOtp.text.toString()
                // The right button passes the typed OTP together with the dialog itself, so the
                // listener decides whether to dismiss it, for example only after the OTP is
                // accepted.
                dialogMultiButtonListener.onRightButtonClick(text, dialog, "", "", "")
            }

            dialog.setView(binding.root)
            dialog.show()
        }


        /**
         * Shows a cancelable dialog whose image is downloaded from imageUrl by a local AsyncTask.
         */
        fun imageDialog(context: Context, imageUrl: String) {
            /* loads the image off the main thread and shows it in the dialog */
            class ImageLoadTask(
                private val binding: DialogOfferBinding,
                private val imageUrl: String
            ) : AsyncTask<Void, Void, Bitmap?>() {

                /**
                 * Runs on a worker thread. use closes the URL stream after decoding. A stream that
                 * cannot be decoded gives null, and any exception is logged and also turns into
                 * null.
                 */
                override fun doInBackground(vararg params: Void?): Bitmap? {
                    return try {
                        URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
                    } catch (e: Exception) {
                        Log.d(TAG, "exceptionMsg " + e.message)
                        null
                    }
                }

                /**
                 * Runs on the main thread. A null result leaves the image from the layout in
                 * place.
                 */
                override fun onPostExecute(result: Bitmap?) {
                    if (result != null) {
                        binding.imgOffer.setImageBitmap(result)
                    }
                }
            }

            val dialog = AlertDialog.Builder(context)
                .create()
            val binding = DialogOfferBinding
                .inflate(LayoutInflater.from(context))
            dialog.setCancelable(true)
            // The task starts before show(). This is fine because the binding's views exist from
            // the moment of inflation, and the bitmap is set on them whenever it arrives, even if
            // the user has already dismissed the dialog.
            val imageLoadTask = ImageLoadTask(binding, imageUrl)
            imageLoadTask.execute()
            dialog.setView(binding.root)
            dialog.show()
        }


        /* display a custom view with recycler view(list) and okay, cancel, signup buttons
        - add logic through implementation */
        fun customListDialog(
            authToken: String,
            context: Context,
            descriptionList: List<String>,
            dialogListListener: DialogListListener
        ) {

            // Shows a non-cancelable list dialog whose buttons depend on whether authToken is
            // empty. Every button closes the dialog before calling its listener method.
            val dialog = AlertDialog.Builder(context)
                .create()
            val binding = DialogDealsBinding
                .inflate(LayoutInflater.from(context))
            dialog.setCancelable(false)

            // An empty token shows the cancel and signup row and hides okay, while any non-empty
            // token shows only okay. For example, "" gives cancel and signup, and "abc" gives okay
            // alone.
            if (authToken.isEmpty()) {
                binding.layoutButtons.visible()
                binding.btnOkay.gone()
            } else {
                binding.layoutButtons.gone()
                binding.btnOkay.visible()
            }

            setDescriptionAdapter(context, binding, descriptionList)

            binding.btnOkay.setOnClickListener {
                dialog.cancel()
                dialogListListener.onOkayButtonClick()
            }

            binding.btnCancel.setOnClickListener {
                dialog.cancel()
                dialogListListener.onCancelButtonClick()
            }

            binding.btnSignup.setOnClickListener {
                dialog.cancel()
                dialogListListener.onSignupButtonClick()
            }

            dialog.setView(binding.root)
            setDealsDialogVisibility(false)
            dialog.show()
        }

        /**
         * Gives the list a vertical LinearLayoutManager and a DealsAdapter over descriptionList.
         * The adapter receives the application context rather than the dialog's context.
         */
        private fun setDescriptionAdapter(
            context: Context,
            view: DialogDealsBinding,
            descriptionList: List<String>
        ) {
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            view.rvDescription.layoutManager = layoutManager
            val adapter = DealsAdapter(context.applicationContext, descriptionList)
            view.rvDescription.adapter = adapter
        }

        /* display a custom view with editable user details and three (left, center, right) buttons
        - add logic through implementation */
        fun autoSignupDialog(
            context: Context,
            res: Int,
            showSkipButton: Boolean,
            title: String,
            message: String,
            name: String,
            phone: String,
            email: String,
            buttonLeft: String,
            buttonCenter: String,
            buttonRight: String,
            dialogMultiButtonListener: DialogMultiButtonListener
        ) {

            // Shows a non-cancelable confirmation dialog with name, phone and email labels.
            // Tapping a label swaps it for a prefilled edit field.
            val dialog = AlertDialog.Builder(context)
                .create()
            val binding = DialogAutoSignupBinding
                .inflate(LayoutInflater.from(context))
            dialog.setCancelable(false)

            // showSkipButton only toggles the left button's visibility, and its text and handler
            // are set either way.
            if (showSkipButton) {
                binding.btnLeft.visible()
            } else {
                binding.btnLeft.gone()
            }

            binding.imgTitle.setImageResource(res)
            binding.tvTitle.text = title
            binding.tvContent.text = message
            binding.btnLeft.text = buttonLeft
            binding.tvName.text = name
            binding.tvPhone.text = phone
            binding.tvEmail.text = email
            binding.btnCenter.text = buttonCenter
            binding.btnRight.text = buttonRight

            /* to edit fields */

            binding.tvName.setOnClickListener {
                // The field is prefilled from the original argument, not from the label. The label
                // is hidden but keeps its text, which the button handlers use as a fallback.
                binding.etName.setText(name)
                binding.tvName.gone()
                binding.etNameParent.visible()
            }

            binding.tvPhone.setOnClickListener {
                binding.etPhone.setText(phone)
                binding.tvPhone.gone()
                binding.etPhoneParent.visible()
            }

            binding.tvEmail.setOnClickListener {
                binding.etEmail.setText(email)
                binding.tvEmail.gone()
                binding.etEmailParent.visible()
            }

            /* actions performed through buttons*/
            binding.btnLeft.setOnClickListener {
                dialog.cancel()
                dialogMultiButtonListener.onLeftButtonClick()
            }

            // Each value is the edited text when the field is non-empty, otherwise the label's
            // text. If the user opens the name field and clears it, the original name from tvName
            // is sent. The arguments go in the order name, email, phone, and the dialog is closed
            // before the callback.
            binding.btnCenter.setOnClickListener {
                dialog.cancel()
                dialogMultiButtonListener.onCenterButtonClick(
                    if (binding.etName.text!!.isNotEmpty()) binding.etName.text.toString() else binding.tvName.text.toString(),
                    if (binding.etEmail.text!!.isNotEmpty()) binding.etEmail.text.toString() else binding.tvEmail.text.toString(),
                    if (binding.etPhone.text!!.isNotEmpty()) binding.etPhone.text.toString() else binding.tvPhone.text.toString()
                )
            }

            binding.btnRight.setOnClickListener {
                // The first argument is always empty here, and the values are chosen exactly as
                // for the center button. The dialog is cancelled only after the callback returns,
                // so the listener receives a dialog that is still showing.
                dialogMultiButtonListener.onRightButtonClick(
                    "",
                    dialog,
                    if (binding.etName.text!!.isNotEmpty()) binding.etName.text.toString() else binding.tvName.text.toString(),
                    if (binding.etEmail.text!!.isNotEmpty()) binding.etEmail.text.toString() else binding.tvEmail.text.toString(),
                    if (binding.etPhone.text!!.isNotEmpty()) binding.etPhone.text.toString() else binding.tvPhone.text.toString()
                )
                dialog.cancel()
            }

            dialog.setView(binding.root)
            dialog.show()
        }


        /**
         * Shows a non-cancelable OTP dialog. None of its handlers dismisses it, so close and login
         * hand the dialog to the listener, and resend passes nothing.
         */
        fun otpValidationDialog(
            context: Context,
            res: Int,
            title: String,
            message: String,
            buttonRight: String,
            alertOTPDialogListener: AlertOTPDialogListener
        ) {

            val dialog = AlertDialog.Builder(context)
                .create()
            val binding = DialogOtpValidationBinding
                .inflate(LayoutInflater.from(context))
            dialog.setCancelable(false)

            binding.imgTitle.setImageResource(res)
            binding.tvTitle.text = title
            binding.tvContent.text = message
            binding.btnRight.text = buttonRight

            binding.imgClose.setOnClickListener {
                alertOTPDialogListener.onCloseClick(dialog)
            }

            binding.tvResendOtp.setOnClickListener {
                alertOTPDialogListener.onResendClick()
            }

            binding.btnRight.setOnClickListener {
                val text = binding.etOtp.text.toString()
                alertOTPDialogListener.onLoginClick(text, dialog)
            }

            dialog.setView(binding.root)
            dialog.show()
        }


        /**
         * Shows a non-cancelable message dialog that only the close icon can dismiss.
         */
        fun referAndEarnDialog(context: Context, message: String) {

            val dialog = AlertDialog.Builder(context)
                .create()
            val binding = DialogReferAndEarnBinding
                .inflate(LayoutInflater.from(context))
            dialog.setCancelable(false)

            binding.tvContent.text = message

            binding.imgClose.setOnClickListener {
                dialog.cancel()
            }

            dialog.setView(binding.root)
            dialog.show()
        }

        /* display a plain alert with only one (positive) button
         - add logic through implementation */
        fun smartMilesOTPDialog(
            context: Context?, title: String, message: String,
            btnOk: String, alertDialogListener: AlertDialogListener
        ): AlertDialog {

            // Works like alertFunction with a single positive button, and that button is tinted
            // whatever the title. A null context throws here.
            val builder = AlertDialog.Builder(context!!)
            builder.setCancelable(false)
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setPositiveButton(btnOk) { dialog, which ->
                alertDialogListener.okClick()
            }

            val dialog = builder.create()
            dialog.show()
            try {
                getPrefColor()
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(Color.parseColor(colorCodes.iconsAndButtonsColor))
            } catch (e: Exception) {
                Log.d(TAG, "exceptionMsg " + e.message);            }

            return dialog
        }


        /**
         * Shows a non-cancelable plain message whose only button closes it without any callback.
         * The lambda's dialog parameter is the DialogInterface passed to the click handler.
         */
        fun customMessageDialog(context: Context, message: String, buttonText: String) {

            val dialog = AlertDialog.Builder(context)
                .create()
            dialog.setCancelable(false)

            dialog.setMessage(message)
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, buttonText) { dialog, which ->
                dialog.cancel()
            }
            dialog.show()
        }

        fun upiTransactionCheckStatusDialog(
            context: Context,
           onCancelButtonClick: () -> Unit
        ): AlertDialog {

            // Shows a non-cancelable status dialog and returns it, so the caller can dismiss it
            // when the transaction check finishes.
            val dialog = AlertDialog.Builder(context).create()
            val binding = UpiTransactionStatusCheckDialogBinding.inflate(LayoutInflater.from(context))
            dialog.setCancelable(false)
            dialog.setView(binding.root)
            getPrefColor()
            // Unlike the other tinted dialogs, this tint is not inside a try block. An exception
            // from Color.parseColor reaches the caller, and the dialog is not shown.
            binding.btnCancel.setTextColor(Color.parseColor(colorCodes.iconsAndButtonsColor))
            dialog.show()
            // The cancel button only invokes the lambda and does not close the dialog, so
            // dismissal goes through the returned AlertDialog.
            binding.btnCancel.setOnClickListener {
                onCancelButtonClick.invoke()
            }
            return dialog
        }
    }

}
