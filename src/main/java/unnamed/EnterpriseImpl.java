package unnamed;

import com.tencent.wework.enterprise.api.IEnterprise;

/** The service of the enterprise's own pages (calendar, to-dos), registered at the start. */
public class EnterpriseImpl implements IEnterprise {

    @Override
    public int getPriority() {
        return 1;
    }
}
