/*
 * Hands out the services one profile works with. Login, mail, collection, pay and
 * message-encryption services are made with the manager and kept in its fields, so one manager
 * always returns the same objects. The department, conversation, PSTN and open-API getters hold
 * nothing here and return whatever those classes' static getters give.
 */
package com.tencent.wework.foundation.logic;

/** The services of the native core that work for one profile. */
public class ServiceManager {

    private final LoginService loginService = new LoginService();
    private final MailService mailService = new MailService();
    private final CollectionProtocol collectionProtocol = new CollectionProtocol();
    private final QYPayService qyPayService = new QYPayService();
    private final MessageEncryptService messageEncryptService = new MessageEncryptService();

    /**
     * Not held by this manager; the result comes from the class's own static getter.
     */
    public DepartmentService GetDepartmentService() {
        return DepartmentService.getDepartmentService();
    }

    public ConversationService GetConversationService() {
        return ConversationService.getService();
    }

    public LoginService GetLoginService() {
        return loginService;
    }

    public MailService GetMailService() {
        return mailService;
    }

    public CollectionProtocol GetCollectionProtocol() {
        return collectionProtocol;
    }

    public QYPayService GetQYPayService() {
        return qyPayService;
    }

    public MessageEncryptService GetMessageEncryptService() {
        return messageEncryptService;
    }

    public PstnService GetPstnService() {
        return PstnService.getService();
    }

    public OpenApiService getOpenApiService() {
        return OpenApiService.getService();
    }
}
