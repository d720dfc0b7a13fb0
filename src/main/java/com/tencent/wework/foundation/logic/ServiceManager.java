package com.tencent.wework.foundation.logic;

/** The services of the native core that work for one profile. */
public class ServiceManager {

    private final LoginService loginService = new LoginService();

    public DepartmentService GetDepartmentService() {
        return DepartmentService.getDepartmentService();
    }

    public ConversationService GetConversationService() {
        return ConversationService.getService();
    }

    public LoginService GetLoginService() {
        return loginService;
    }
}
