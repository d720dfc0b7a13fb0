package unnamed;

import com.tencent.wework.enterprise.api.IEnterprise;

/** The enterprise's own pages (calendar, to-dos); none of its members is called by two parts yet. */
public class EnterpriseImpl implements IEnterprise {

    @Override
    public int getPriority() {
        return 1;
    }
}
