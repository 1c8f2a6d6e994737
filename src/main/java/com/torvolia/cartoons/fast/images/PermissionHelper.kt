/*
 * Runs the callback once every requested permission is held. A denial shows a short toast instead
 * and does not call it.
 */
package com.torvolia.cartoons.fast.images

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

object PermissionHelper {

    interface Callback {
        fun onGranted()
    }

    /**
     * Runs onGranted at once when the permissions are held, otherwise asks for them first.
     */
    fun request(fragment: Fragment, callback: Callback, vararg permissions: String) {
        if (XXPermissions.isGranted(fragment.requireContext(), *permissions)) {
            callback.onGranted()
            return
        }
        val request = XXPermissions.with(fragment)
        // Each permission is added to one request, so they are all asked for together.
        permissions.forEach { request.permission(it) }
        request.request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // A partial grant does not call the callback.
                if (all) {
                    callback.onGranted()
                }
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                Toast.makeText(fragment.requireContext(), "未授予存储权限，无法保存图片！", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
