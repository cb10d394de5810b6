/*
 * Fixed event with no attributes, sent through the custom-event path.
 */
package com.midenia.refactoring.data.analytics

object WritePermissionIsNotGranted : SimpleEvent("write_permission_is_not_granted")
