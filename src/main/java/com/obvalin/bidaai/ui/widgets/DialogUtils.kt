/*
 * Builds and shows CustomDialogAsApple prompts from an activity, with a title, content text,
 * content gravity and one or two buttons whose clicks go to DialogListener objects. The two
 * showDialog overloads differ only in taking Spannable or String content, while showLeftDialog
 * sets up only the right button. Each call constructs the dialog first and then configures and
 * shows it only when the activity is present and not finishing, so a call against a closing screen
 * displays nothing.
 */
package com.obvalin.bidaai.ui.widgets

import android.app.Activity
import android.app.Dialog
import android.text.Spannable
import android.view.Gravity
import android.view.View
import java.lang.ref.WeakReference

object DialogUtils {

    fun showDialog(
        activity: Activity,
        content: Spannable,
        title: String = "提示",
        right: String? = "确定",
        rightAction: DialogListener = object : DialogListener() {
            // Default actions just dismiss the dialog handed to their onClick; Kotlin evaluates
            // these defaults on every call, so each dialog gets its own listener objects.
            override fun onClick(dialog: Dialog?, view: View?) {
                dialog?.dismiss()
            }
        },
        left: String? = "取消",
        leftAction: DialogListener = object : DialogListener() {
            override fun onClick(dialog: Dialog?, view: View?) {
                dialog?.dismiss()
            }
        },
        gravity:Int = Gravity.CENTER
    ) {
        val weakReference = WeakReference(activity)
        val customDialogAsApple = CustomDialogAsApple(weakReference.get())
        if (weakReference.get() != null && !(weakReference.get() as Activity).isFinishing) {
            customDialogAsApple.setTitle(title)
            customDialogAsApple.setContent(content)
            // The gravity argument, CENTER by default, is applied to the content text only.
            customDialogAsApple.setContentGravity(gravity)
            customDialogAsApple.setLeft(left)
            customDialogAsApple.setRight(right)
            customDialogAsApple.show()
            // Click listeners are attached only after show(), and setDialog then hands each action
            // this same dialog instance.
            customDialogAsApple.setLeftClickListener(leftAction)
            customDialogAsApple.setRightClickListener(rightAction)
            leftAction.setDialog(customDialogAsApple)
            rightAction.setDialog(customDialogAsApple)
        }
    }

    fun showDialog(
        activity: Activity,
        content: String? = "",
        title: String = "提示",
        right: String? = "确定",
        rightAction: DialogListener = object : DialogListener() {
            override fun onClick(dialog: Dialog?, view: View?) {
                dialog?.dismiss()
            }
        },
        left: String? = "取消",
        leftAction: DialogListener = object : DialogListener() {
            override fun onClick(dialog: Dialog?, view: View?) {
                dialog?.dismiss()
            }
        },
        gravity:Int = Gravity.CENTER
    ) {
        val weakReference = WeakReference(activity)
        val customDialogAsApple = CustomDialogAsApple(weakReference.get())
        if (weakReference.get() != null && !(weakReference.get() as Activity).isFinishing) {
            customDialogAsApple.setTitle(title)
            // Same steps as the Spannable overload; content is nullable here and is passed to
            // setContent unchanged.
            customDialogAsApple.setContent(content)
            customDialogAsApple.setContentGravity(gravity)
            customDialogAsApple.setLeft(left)
            customDialogAsApple.setRight(right)
            customDialogAsApple.show()
            customDialogAsApple.setLeftClickListener(leftAction)
            customDialogAsApple.setRightClickListener(rightAction)
            leftAction.setDialog(customDialogAsApple)
            rightAction.setDialog(customDialogAsApple)
        }
    }

    fun showLeftDialog(
        activity: Activity,
        content: Spannable,
        title: String = "提示",
        right: String? = "确定",
        rightAction: DialogListener = object : DialogListener() {
            override fun onClick(dialog: Dialog?, view: View?) {
                dialog?.dismiss()
            }
        },
        gravity:Int = Gravity.CENTER
    ) {
        val weakReference = WeakReference(activity)
        val customDialogAsApple = CustomDialogAsApple(weakReference.get())
        if (weakReference.get() != null && !(weakReference.get() as Activity).isFinishing) {
            customDialogAsApple.setTitle(title)
            customDialogAsApple.setContent(content)
            customDialogAsApple.setContentGravity(gravity)
            // No left label or listener is set on this path, so the dialog is given only the right
            // action.
            customDialogAsApple.setRight(right)
            customDialogAsApple.show()
            customDialogAsApple.setRightClickListener(rightAction)
            rightAction.setDialog(customDialogAsApple)
        }
    }

}
