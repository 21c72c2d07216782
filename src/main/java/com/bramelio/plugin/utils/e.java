package com.bramelio.plugin.utils;

import com.bramelio.plugin.manager.route.dto.RequestParams;

public final class e {
    /**
     * Parses a request string, key=value pairs joined by '&', keys named as RequestParams' fields.
     * Other keys are passed over. Null when the string is blank or a pair has no key.
     */
    public static RequestParams q(String request) {
        if (StringUtils.isBlank(request)) return null;
        RequestParams params = new RequestParams();
        for (String pair : request.split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0) return null;
            try {
                RequestParams.class.getField(pair.substring(0, i)).set(params, pair.substring(i + 1));
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return params;
    }
}
