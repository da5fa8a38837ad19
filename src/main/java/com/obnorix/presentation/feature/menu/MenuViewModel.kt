package com.obnorix.presentation.feature.menu

/**
 * Menu entry ids are all distinct; change-password sits at 100, apart from the 1–7 range.
 */
private const val MENU_CHANGE_PASSWORD_ID = 100

private const val PROFILE_ID = 1

private const val DEVICES_SECTION_ID = 2
private const val BUTTON_ADD_DEVICE_ID = 3
private const val MENU_MESSAGES_ID = 4

private const val MENU_MANUAL_ID = 5
private const val MENU_CUSTOMER_SERVICE_ID = 6
private const val MENU_LANGUAGE_ID = 7
