package com.tencent.wework.api.config;

import com.tencent.wework.api.Service;

import java.util.ArrayList;
import java.util.List;

/** Routes the app's links by the rules added to it. */
public class AppRouter implements Service {

    private final List<AppRouteRule> routeRules = new ArrayList<>();

    /** Adds the rules after those already added; null elements are skipped. */
    protected void addRouteRules(List<AppRouteRule> rules) {
        // A null list adds nothing and is not an error.
        if (rules == null) {
            return;
        }
        // Order is kept: rules added earlier stay ahead of later ones.
        for (AppRouteRule rule : rules) {
            if (rule != null) {
                routeRules.add(rule);
            }
        }
    }
}
