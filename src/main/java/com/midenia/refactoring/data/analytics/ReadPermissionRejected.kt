/*
 * Fixed event with no attributes, logged under its own name.
 */
package com.midenia.refactoring.data.analytics

object ReadPermissionRejected : SimpleEvent("read_permission_rejected")
