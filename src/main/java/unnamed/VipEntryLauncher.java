/*
 * Connects the VIP welcome customer-service entry to a tap that opens the customer-service
 * conversation. showWelcomeEntry and bindWelcomeButton ask the tool service whether to show the
 * entry. When the result arrives, they log it, style the entry, call recordWelcomeShow if it is
 * shown, and set the click handler. applyForcedStyle instead styles the scroll view at once with
 * given values. The scroll view may be null and each use checks it; Companion holds the static
 * helpers shared by all paths.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.SpecialCustomerServiceScrollView;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.statistics.SS;

import org.jdeferred.DoneCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class VipEntryLauncher {
    /**
     * Static helpers shared by the static methods and both async callbacks.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Null when built with the no-argument constructor; methods that touch it then skip styling
     * and click setup.
     */
    private final SpecialCustomerServiceScrollView scrollView;

    public VipEntryLauncher() {
        this(null);
    }

    public VipEntryLauncher(SpecialCustomerServiceScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Static entry point that forwards to Companion.startConversation.
     */
    public static final void startConversation(Context context, int i) {
        Companion.startConversation(context, i);
    }

    /** Opens the customer-service conversation of the entry type. */
    public static void launch(Context context, int entryType) {
        startConversation(context, entryType);
    }

    /** Styles the view as the welcome entry and makes a tap open the conversation. */
    public final void bind(boolean recordShow, View view) {
        bindWelcomeButton(recordShow, view);
    }

    /**
     * Asynchronous: the entry config for type i is requested, and everything below runs in the
     * done callback, so style and click handler are in place only after it arrives. The click
     * handler is set whether or not the entry is shown, and its tap opens the conversation with
     * the same i.
     */
    public final void showWelcomeEntry(final int i, final boolean recordShow) {
        Logger3.d("SpecialCustomerServiceEntryManager", "key:", this.scrollView == null ? null : this.scrollView.getKey());
        CustomerServiceToolService.getService().NeedShowVipWelcomeEntryConfig(i).done((DoneCallback) new DoneCallback<WwCustomer.CorpServiceEntryInfo>() {
            @Override
            public final void onDone(WwCustomer.CorpServiceEntryInfo info) {
                String name;
                String showTag = "SpecialCustomerServiceEntryManager";
                Object[] showArgs = new Object[2];
                showArgs[0] = "NeedShowVipWelcomeEntryConfig ";
                name = null;
                showArgs[1] = info == null ? null : info.show;
                Logger3.d(showTag, showArgs);
                String nameTag = "SpecialCustomerServiceEntryManager";
                Object[] nameArgs = new Object[2];
                nameArgs[0] = "name ";
                if (info != null) {
                    WwCustomer.CorpServiceEntryButtonStyle buttonStyle = info.button;
                    name = buttonStyle == null ? null : buttonStyle.nameZh;
                }
                nameArgs[1] = name;
                Logger3.d(nameTag, nameArgs);
                SpecialCustomerServiceScrollView scrollView = VipEntryLauncher.this.getScrollView();
                // Style is set even when info is null.
                if (scrollView != null) {
                    scrollView.setEntryStyle(info, i);
                }
                // A show is passed on only when info says show; recordWelcomeShow then also checks
                // recordShow.
                if (info != null && info.show) {
                    Companion.recordWelcomeShow(i, recordShow);
                }
                SpecialCustomerServiceScrollView entryScrollView = VipEntryLauncher.this.getScrollView();
                if (entryScrollView != null) {
                    CommonItemView customerServiceEntryView = entryScrollView.getCustomerServiceEntryView();
                    if (customerServiceEntryView != null) {
                        customerServiceEntryView.setOnClickListener(new View.OnClickListener() {
                            @Override // android.view.View.OnClickListener
                            public final void onClick(View view) {
                                MK.service(ICustomerService.class).startMyCustomerServiceConversationFromOperationEntry(i);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Synchronous variant: the scroll view gets the forced style from the unread flag and text.
     * Its entry tap first makes a record call with a click key, then starts the conversation with
     * type i through startMyCustomerServiceConversation rather than the operation-entry call used
     * elsewhere.
     */
    public final void applyForcedStyle(boolean hasUnread, final int i, String text) {
        SpecialCustomerServiceScrollView styledScrollView = this.scrollView;
        if (styledScrollView != null) {
            styledScrollView.setForceEntryStyle(hasUnread, text);
        }
        SpecialCustomerServiceScrollView entryScrollView = this.scrollView;
        if (entryScrollView != null) {
            CommonItemView customerServiceEntryView = entryScrollView.getCustomerServiceEntryView();
            if (customerServiceEntryView != null) {
                customerServiceEntryView.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        SS.addCommonRecordByVid(79505622, "how_to_use_click", "1");
                        MK.service(ICustomerService.class).startMyCustomerServiceConversation(i);
                    }
                });
            }
        }
    }

    /**
     * Like showWelcomeEntry, but for any view and with the entry type fixed at 1. It styles the
     * view through the static setEntryStyle, passes a shown entry to recordWelcomeShow, and sets
     * the shared StartConversationClickListener, which also uses type 1.
     */
    public final void bindWelcomeButton(final boolean recordShow, final View view) {
        CustomerServiceToolService.getService().NeedShowVipWelcomeEntryConfig(1).done((DoneCallback) new DoneCallback<WwCustomer.CorpServiceEntryInfo>() {
            @Override
            public final void onDone(WwCustomer.CorpServiceEntryInfo info) {
                String name;
                String showTag = "SpecialCustomerServiceEntryManager";
                name = null;
                Object[] showArgs = {"NeedShowVipWelcomeEntryConfig ", info == null ? null : info.show};
                Logger3.d(showTag, showArgs);
                String nameTag = "SpecialCustomerServiceEntryManager";
                Object[] nameArgs = new Object[2];
                nameArgs[0] = "name ";
                if (info != null) {
                    WwCustomer.CorpServiceEntryButtonStyle buttonStyle = info.button;
                    name = buttonStyle == null ? null : buttonStyle.nameZh;
                }
                nameArgs[1] = name;
                Logger3.d(nameTag, nameArgs);
                SpecialCustomerServiceScrollView.setEntryStyle(view, info, 1);
                if (info != null && info.show) {
                    Companion.recordWelcomeShow(1, recordShow);
                }
                View targetView = view;
                // A null view skips only the click handler; setEntryStyle above has already
                // received it.
                if (targetView != null) {
                    targetView.setOnClickListener(StartConversationClickListener.INSTANCE);
                }
            }
        });
    }

    public final SpecialCustomerServiceScrollView getScrollView() {
        return this.scrollView;
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Gets ICustomerService and starts the conversation from the operation entry with type i.
         */
        public final void startConversation(Context context, int i) {
            ICustomerService customerService = MK.service(ICustomerService.class);
            customerService.startMyCustomerServiceConversationFromOperationEntry(i);
        }

        /**
         * Does nothing unless recordShow is true. Entry types 1, 4, 8 and 16 each log their own
         * tag and make one record call under a shared id with a distinct show key; any other type
         * records nothing.
         */
        public final void recordWelcomeShow(int i, boolean recordShow) {
            if (recordShow) {
                if (i == 1) {
                    Logger3.d("SpecialCustomerServiceEntryManager", "EM_VipWelcomeEntry_Attendance");
                    SS.addCommonRecordByVid(79505365, "checkin_customer_service_show", "1");
                } else if (i == 4) {
                    Logger3.d("SpecialCustomerServiceEntryManager", "EM_VipWelcomeEntry_WorkLog");
                    SS.addCommonRecordByVid(79505365, "report_customer_service_show", "1");
                } else if (i == 8) {
                    Logger3.d("SpecialCustomerServiceEntryManager", "EM_VipWelcomeEntry_Customer");
                    SS.addCommonRecordByVid(79505365, "contact_customer_service_show", "1");
                } else if (i == 16) {
                    Logger3.d("SpecialCustomerServiceEntryManager", "EM_VipWelcomeEntry_CorpManage");
                    SS.addCommonRecordByVid(79505365, "management_customer_service_show", "1");
                }
            }
        }
    }
}
