/*
 * Runs when the process creates its Application. It first hands the application to AppContext2,
 * then registers one new instance of each service with API in a fixed order. Two static emoji
 * hooks are set partway through the registrations. Last, it configures ApiInitializer, registers
 * the JS APIs, injects HandlerRegistrar's bridges and sets the to-do reminder injector.
 */
package unnamed;

import android.app.Application;

import com.tencent.pb.emoji.ui.EmojiInputLayout;
import com.tencent.wework.api.API;
import com.tencent.wework.common.web.WebService;

/**
 * The program's Application, named in the manifest: its start registers the service implementations, then the
 * app's own ones (ApiInitializer) and the bridges (HandlerRegistrar).
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes before everything else here, since other classes of the program, such as MsgImpl,
        // MediaFileUtil and MainIntents, read AppContext2's context.
        AppContext2.init(this);
        API.register(new AccountImpl());
        API.register(new EnterpriseMgrImpl());
        API.register(new EnterpriseImpl());
        API.register(new SettingImpl());
        API.register(new LaunchImpl());
        API.register(new WebService());
        API.register(new ConversationImpl());
        API.register(new MsgImpl());
        API.register(new ContactImpl());
        API.register(new FriendsImpl());
        API.register(new VoipImpl());
        API.register(new PstnImpl());
        API.register(new VoiceMessages());
        API.register(new OpenApiImpl());
        API.register(new CloudDiskImpl());
        API.register(new QyDiskImpl());
        API.register(new MomentsImpl());
        API.register(new TcntDocImpl());
        API.register(new ColleagueImpl());
        API.register(new FileDownloadImpl());
        API.register(new FileScanImpl());
        API.register(new NameCardImpl());
        // The sticker listener and the expression panel factory are static hooks, not registered
        // services, so they are set directly here between two registrations.
        EmojiListenerHolder.setListener(new CollectionEmojiListener());
        EmojiInputLayout.expressionPanelFactory = new ExpressionPanelFactoryImpl();
        API.register(new CollectionFileImpl());
        API.register(new WorkLogImpl());
        API.register(new DocShareImpl());
        API.register(new WeDocImpl());
        API.register(new CommentsImpl());
        API.register(new WorkStatusImpl());
        API.register(new RedenvelopeImpl());
        API.register(new ContactManagerImpl());
        API.register(new CustomerServiceImpl());
        API.register(new CommonChooseImpl());
        API.register(new SelectFactoryImpl());
        API.register(new AttendanceImpl());
        API.register(new CustomerManagerImpl());
        API.register(new UserManagerImpl());
        API.register(new EnterpriseAppManagerHelper());
        // The IMail implementation that answers mail calls from the store's settings.
        API.register(new MailImpl());
        API.register(new AppStoreImpl());
        // This application runs in the app's main process.
        ApiInitializer.config(true);
        // These steps come after every register call, so each of them runs with all the services
        // above already registered.
        JsApiRegistry.registerJsApis();
        HandlerRegistrar.INSTANCE.inject();
        // The to-do reminder injector is handed to InjectorRegistry as its callback, last of all.
        InjectorRegistry.setCallback(new TodoRemindInjector());
    }
}
