/*
 * Replacement for appcompat's MenuWrapperICS and MenuItemWrapperICS, as the merged library piece
 * app/dispatch3/MultiTypeHolder makes them (app.view.menu.MenuWrapper(context, menu), MenuItemWrapper(context, item)):
 * the platform Menu and MenuItem, handed on to the wrapped ones.
 */
package app.view.menu

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import app.view.support.SupportMenuItem

class MenuWrapper(val context: Context, private val menu: MenuBuilder) : Menu by menu

class MenuItemWrapper(val context: Context, private val item: SupportMenuItem) : MenuItem by item
