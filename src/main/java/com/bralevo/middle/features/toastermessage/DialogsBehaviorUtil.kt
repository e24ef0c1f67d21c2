/*
 * Tracks whether a modal dialog is showing as one shared boolean state flow that starts as false.
 * Callers report each dialog as shown or hidden under a tag. Tags of shown dialogs go into one
 * shared set that both fragment manager types use. On hide, the remaining tags are checked against
 * the given fragment manager, so the flag stays true while any other tracked dialog is still
 * found. The plain setter skips the tag set entirely.
 */
package com.bralevo.middle.features.toastermessage

import android.app.FragmentManager
import com.bralevo.unified.utils.corouatines.onNext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

object DialogsBehaviorUtil {

    @JvmField
    val modalDialogBehaviorSubject = MutableStateFlow(false)

    @JvmField
    val tagsSet: MutableSet<String> = HashSet()

    val dialogStatus: Flow<Boolean>
        get() = modalDialogBehaviorSubject

    val dialogStatusValue: Boolean
        get() = modalDialogBehaviorSubject.value

    fun setDialogStatus(isShown: Boolean) {
        modalDialogBehaviorSubject.onNext(isShown)
    }

    fun setDialogStatus(isShown: Boolean, fragmentManager: FragmentManager, tag: String) {
        if (isShown) {
            tagsSet.add(tag)
        } else {
            tagsSet.remove(tag)
        }
        // This check runs after the removal, so the hidden tag itself is not counted; for example,
        // with tags {a, b}, hiding a while b is still found emits true.
        if (checkPreviousDialogs(fragmentManager) && !isShown) {
            modalDialogBehaviorSubject.onNext(true)
        } else {
            modalDialogBehaviorSubject.onNext(isShown)
        }
    }

    fun checkPreviousDialogs(fragmentManager: FragmentManager): Boolean {
        var isShown = false
        for (tag in tagsSet) {
            isShown = fragmentManager.findFragmentByTag(tag) != null
            if (isShown) {
                break
            }
        }
        return isShown
    }

    fun checkPreviousDialogs(fragmentManager: androidx.fragment.app.FragmentManager): Boolean {
        var isShown = false
        for (tag in tagsSet) {
            isShown = fragmentManager.findFragmentByTag(tag) != null
            if (isShown) {
                break
            }
        }
        return isShown
    }

    /**
     * A null tag is never added, so hiding with null only rechecks the tags that remain.
     */
    fun setDialogStatus(isShown: Boolean, fragmentManager: androidx.fragment.app.FragmentManager, tag: String?) {
        if (isShown) {
            if (tag != null) {
                tagsSet.add(tag)
            }
        } else {
            tagsSet.remove(tag)
        }
        // Stay "shown" while another tracked dialog is still present
        modalDialogBehaviorSubject.onNext(if (checkPreviousDialogs(fragmentManager) && !isShown) true else isShown)
    }

}
