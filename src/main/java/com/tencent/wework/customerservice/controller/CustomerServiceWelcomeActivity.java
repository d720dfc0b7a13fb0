package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tencent.wework.common.controller.SuperActivity;

import unnamed.AppContext2;

/**
 * The customer service welcome screen; its scenes are who opens it: a user, a staff member, or an
 * admin of an old or new corp, with or without staff. Its button, once pressed, is not shown again: the
 * customer-service pages open straight on the main page from then on.
 */
public class CustomerServiceWelcomeActivity extends SuperActivity {

    private static final String PREFERENCES = "customer_service_welcome";
    /**
     * Nothing here sets it back to false once it is set.
     */
    private static final String BUTTON_CLICKED = "button_clicked";

    public enum Scene {
        NormalUser,
        CustomerServiceStaff,
        Admin_OldCorp_HasStaff,
        Admin_NewCorp_HasStaff,
        Admin_NewCorp_NoStaff,
        Admin_OldCorp_NoStaff
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CustomerServiceWelcomeActivity.class));
    }

    public static boolean isWelcomeButtonClicked() {
        // Reads the file and key that the button writes; the answer is false until the first
        // press.
        return AppContext2.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(BUTTON_CLICKED, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText("Start");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply writes to disk later, but the new value is readable in this process at
                // once, so isWelcomeButtonClicked sees it.
                getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(BUTTON_CLICKED, true).apply();
                // Non-null params make the main page open on its customers tab instead of going
                // back through the launcher.
                CustomerServiceMainActivity.start(CustomerServiceWelcomeActivity.this, new CustomerServiceMainActivity.Params());
                // Closes so that back doesn't return here.
                finish();
            }
        });
        setContentView(button);
    }
}
