package com.bramelio.plugin.a;

import com.bramelio.plugin.core.task.dto.TaskMessage;
import com.bramelio.plugin.manager.route.dto.RequestParams;

/**
 * Base of the plug-in's entry: holds the request that was last checked.
 */
public abstract class a {
    protected RequestParams b_3;

    public abstract void modelCallBack(TaskMessage message);
}
