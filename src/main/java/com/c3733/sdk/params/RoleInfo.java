package com.c3733.sdk.params;

/**
 * What a game reports of a role.
 */
public class RoleInfo {
    public String roleId, roleName, serverId, serverName;
    public int roleLevel;
}
