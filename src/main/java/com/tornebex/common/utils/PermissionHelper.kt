/*
 * Wraps XXPermissions in a builder. with(owner) creates a Builder, addPermissions collects names,
 * two optional hooks steer the follow-up, and request starts the system request. The granted and
 * denied callbacks fill lists and flags that belong to one request call, and both outcomes are
 * reported together. If not every permission was granted and the explain hook returns true, a
 * PermissionDialog is shown. Its action asks again, or, after a permanent denial, opens the
 * settings page when the forward hook agrees. ResultCallbacks only stores three nullable lambdas.
 */
package com.tornebex.common.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.tornebex.common.ext.getContext
import com.tornebex.common.utils.permission.PermissionDialog
import com.blankj.utilcode.util.Utils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class PermissionHelper {

    companion object {
        const val REQUEST_CODE = 1025

        fun with(owner: LifecycleOwner): Builder = Builder(owner)

        /**
         * Checks against the application context, so no owner or builder is needed.
         */
        fun isGranted(vararg permission: String): Boolean {
            return XXPermissions.isGranted(Utils.getApp(), permission)
        }
    }

    class Builder(private val owner: LifecycleOwner) {

        /**
         * Kept for the builder's whole life, so a repeated request from the dialog asks for the
         * same permissions again.
         */
        private val permissionList by lazy {
            mutableListOf<String>()
        }

        /**
         * Both hooks are read only after a result in which not every permission was granted. A
         * null hook counts as false.
         */
        private var explainReason: (() -> Boolean)? = null
        private var forwardToSettings: (() -> Boolean)? = null

        fun setExplainReason(onExplainRequestReason: () -> Boolean): Builder {
            explainReason = onExplainRequestReason
            return this
        }

        fun setForwardToSettings(onForwardToSettings: () -> Boolean): Builder {
            forwardToSettings = onForwardToSettings
            return this
        }

        fun addPermissions(vararg permission: String): Builder {
            permissionList.addAll(permission)
            return this
        }

        /**
         * The callback receives the granted list, the denied list, the all-granted flag and the
         * do-not-ask-again flag.
         */
        fun request(requestCallback: (List<String>, List<String>, Boolean, Boolean) -> Unit) {
            var isAllGranted = false
            var isDeniedNever = false
            val granted = mutableListOf<String>()
            val deniedList = mutableListOf<String>()
            // If the first callback covers fewer permissions than were requested, the other
            // outcome is still to come. For example, with 3 requested and 2 granted, onGranted
            // brings 2, so it is skipped and the flag is cleared. onDenied then brings 1 and
            // reports granted [a, b] with denied [c]. If the first callback covers all 3, the
            // result is reported at once.
            var skipCheck = true

            fun onPermissionResult(permissions: List<String>) {
                // 首次只返回部分权限的结果时跳过，等待另一个回调后统一处理
                if (skipCheck && permissions.size != permissionList.size) {
                    skipCheck = false
                    return
                }

                // The result is reported before any dialog, so the caller sees every outcome,
                // including ones that lead to a new request.
                requestCallback(granted, deniedList, isAllGranted, isDeniedNever)
                val explain = explainReason?.invoke() ?: false
                if (!isAllGranted && explain) {
                    PermissionDialog.show(owner.getContext(), deniedList) {
                        if (!isDeniedNever) {
                            // Starts a new request with new local lists and flags, so the results
                            // of the earlier round are not carried into it.
                            request(requestCallback)
                            return@show
                        }

                        val forward = forwardToSettings?.invoke() ?: false
                        if (!forward) {
                            return@show
                        }

                        // An owner that is neither an Activity nor a Fragment leads to no settings
                        // page.
                        when (owner) {
                            is Activity -> {
                                XXPermissions.startPermissionActivity(owner, deniedList)
                            }

                            is Fragment -> {
                                XXPermissions.startPermissionActivity(owner, deniedList)
                            }
                        }
                    }
                }
            }

            XXPermissions.with(owner.getContext())
                .permission(permissionList)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        granted.addAll(permissions)
                        // Each callback overwrites its flag, so the values reported are those from
                        // the latest callback of each kind.
                        isAllGranted = allGranted
                        onPermissionResult(permissions)
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        deniedList.addAll(permissions)
                        isDeniedNever = doNotAskAgain
                        onPermissionResult(permissions)
                    }
                })

        }
    }

    /**
     * Holds optional result lambdas. The two setter forms differ only in whether null is accepted,
     * and null clears a stored lambda.
     */
    class ResultCallbacks {
        private var onDeniedAskNegative: ((MutableList<String>, Boolean) -> Unit)? = null
        private var onDeniedAskPositive: ((MutableList<String>, Boolean) -> Boolean)? = null
        private var onResult: ((MutableList<String>, MutableList<String>, Boolean, Boolean) -> Boolean)? = null

        fun getOnDeniedAskNegative(): ((MutableList<String>, Boolean) -> Unit)? = onDeniedAskNegative

        fun getOnDeniedAskPositive(): ((MutableList<String>, Boolean) -> Boolean)? = onDeniedAskPositive

        fun getOnResult(): ((MutableList<String>, MutableList<String>, Boolean, Boolean) -> Boolean)? = onResult

        fun setOnDeniedAskNegative(onDeniedAskNegative: (MutableList<String>, Boolean) -> Unit) {
            this.onDeniedAskNegative = onDeniedAskNegative
        }

        fun setOnDeniedAskPositive(onDeniedAskPositive: (MutableList<String>, Boolean) -> Boolean) {
            this.onDeniedAskPositive = onDeniedAskPositive
        }

        fun setOnResult(onResult: (MutableList<String>, MutableList<String>, Boolean, Boolean) -> Boolean) {
            this.onResult = onResult
        }

        fun setNegativeCallback(onDeniedAskNegative: ((MutableList<String>, Boolean) -> Unit)?) {
            this.onDeniedAskNegative = onDeniedAskNegative
        }

        fun setPositiveCallback(onDeniedAskPositive: ((MutableList<String>, Boolean) -> Boolean)?) {
            this.onDeniedAskPositive = onDeniedAskPositive
        }

        fun setResultCallback(onResult: ((MutableList<String>, MutableList<String>, Boolean, Boolean) -> Boolean)?) {
            this.onResult = onResult
        }
    }
}
