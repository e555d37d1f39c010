/*
 * Stand-in for the action bar library's ActionBar widget (com.markupartist.android.widget), which
 * the app calls by its shrunk member names, so no published jar fits. A plain working bar, used in
 * layouts by class name: home button, title, a dropdown for list navigation, action buttons.
 *   f()            the bar's Menu, into which a menu resource is inflated
 *   g()            the home action made from that menu's first item and icon, the same on each
 *                  call, or null when the menu is empty
 *   d()            shows the home action
 *   c()            shows the menu's other items as action buttons
 *   b()            hides the title, as the dropdown takes its place
 *   a(int mode)    the navigation mode; 1 is list navigation, which shows the dropdown
 *   b(int)         selects that dropdown item
 *   a(SpinnerAdapter, OnItemSelectedListener)  the dropdown's items and listener; the item given
 *                  to b(int) is selected before the listener is set
 *   h()            a new action for the home slot; b(e) sets and shows it
 *   c(int id)      a new action with that id; a(e) adds it as a button
 *   a(String)      the title
 *   d(int)         shows or hides the bar (a View visibility)
 */
package com.markupartist.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

public class ActionBar extends LinearLayout {

    private final ImageButton homeButton;
    private final TextView title;
    private final Spinner dropdown;
    private final LinearLayout actions;
    private Menu menu;
    private e homeAction;
    private int selected;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF37474F);
        homeButton = new ImageButton(context);
        homeButton.setVisibility(GONE);
        addView(homeButton);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dropdown = new Spinner(context);
        dropdown.setVisibility(GONE);
        addView(dropdown, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        actions = new LinearLayout(context);
        addView(actions);
    }

    public Menu f() {
        if (menu == null) menu = new PopupMenu(getContext(), this).getMenu();
        return menu;
    }

    public e g() {
        if (homeAction == null && f().size() > 0) homeAction = fromItem(menu.getItem(0));
        return homeAction;
    }

    public void d() {
        if (homeAction != null) show(homeButton, homeAction);
    }

    public void c() {
        for (int i = 1; i < f().size(); ++i) a(fromItem(menu.getItem(i)).a(menu.getItem(i).getIntent()));
    }

    public void b() {
        title.setVisibility(GONE);
    }

    public void a(int mode) {
        dropdown.setVisibility(mode == 1 ? VISIBLE : GONE);
    }

    public void b(int position) {
        selected = position;
        if (dropdown.getAdapter() != null) dropdown.setSelection(position);
    }

    public void a(SpinnerAdapter adapter, AdapterView.OnItemSelectedListener listener) {
        dropdown.setAdapter(adapter);
        dropdown.setSelection(selected);
        dropdown.setOnItemSelectedListener(listener);
    }

    public e h() {
        return new e(getContext(), android.R.id.home);
    }

    public void b(e action) {
        homeAction = action;
        d();
    }

    public e c(int id) {
        return new e(getContext(), id);
    }

    public void a(e action) {
        ImageButton button = new ImageButton(getContext());
        show(button, action);
        actions.addView(button);
    }

    public void a(String text) {
        title.setText(text);
    }

    public void d(int visibility) {
        setVisibility(visibility);
    }

    private e fromItem(MenuItem item) {
        e action = new e(getContext(), item.getItemId());
        action.icon = item.getIcon();
        return action;
    }

    private static void show(ImageButton button, e action) {
        button.setId(action.id);
        button.setImageDrawable(action.icon);
        button.setOnClickListener(action);
        button.setVisibility(VISIBLE);
    }
}
