package com.bramelio.plugin.core.task.dto;

/**
 * A message that a task hands back through modelCallBack.
 */
public class TaskMessage {
}
