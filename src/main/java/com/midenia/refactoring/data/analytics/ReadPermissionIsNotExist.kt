/*
 * Fixed event with no attributes, sent through the custom-event path.
 */
package com.midenia.refactoring.data.analytics

object ReadPermissionIsNotExist : SimpleEvent("read_permission_is_not_exist")
