/*
 * Wraps one service-corp model and exposes some of its string fields, answering an empty string
 * from each getter when the model is null.
 */
package unnamed;

public class AppGroupData
{
    private AppStoreModels.ServiceCorpModel serviceCorp;
    
    public AppGroupData(final AppStoreModels.ServiceCorpModel serviceCorp) {
        this.serviceCorp = serviceCorp;
    }
    
    public AppStoreModels.ServiceCorpModel getServiceCorp() {
        return this.serviceCorp;
    }
    
    public String getBrand() {
        if (this.serviceCorp == null) {
            return "";
        }
        return this.serviceCorp.brandName;
    }
    
    /**
     * Reads the model's title, while getName reads its subtitle; a null field comes back as null,
     * not as an empty string.
     */
    public String getDescription() {
        if (this.serviceCorp == null) {
            return "";
        }
        return this.serviceCorp.title;
    }
    
    public String getName() {
        if (this.serviceCorp == null) {
            return "";
        }
        return this.serviceCorp.subtitle;
    }
    
    /**
     * Returns the model's downloadUrl field.
     */
    public String getSummary() {
        if (this.serviceCorp == null) {
            return "";
        }
        return this.serviceCorp.downloadUrl;
    }
}
