/*
 * Plain data holder for one template record: private fields with matching getters and setters and
 * no logic, validation or derived values, so each getter returns exactly what its setter last
 * stored.
 */
package ec.mrjtools.been;

/**
 * No constructor is declared, so the implicit no-arg one leaves every String and Object field null
 * and every int field 0 until setters or a deserializer fill them.
 */
public class AppraiseModel {

    private String templateId;
    private String templateMerchantId;
    private String templateTitle;
    private String templateTypeId;
    /**
     * The int fields cannot be null, so a value that was never set reads as 0 and cannot be told
     * apart from a real 0.
     */
    private int templateState;
    private String templateAccountId;
    /**
     * The creation time is kept as a String while the modification time below is an Object, so
     * callers must check that one's runtime type before using it.
     */
    private String templateCreateAt;
    private Object templateModifiedAt;
    private int templateDefault;
    private String templateTypeTitle;
    /**
     * instanceCount and termCount are stored independently of the id and title fields below;
     * nothing here keeps a count equal to the size of the matching list.
     */
    private int instanceCount;
    private int termCount;
    /**
     * These four fields are typed Object, so any value may be stored, and a caller has to check
     * and cast before reading one as a list or a string.
     */
    private Object termIds;
    private Object termTitleList;
    private Object instanceIds;
    private Object instanceIdTitleList;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTemplateMerchantId() {
        return templateMerchantId;
    }

    public void setTemplateMerchantId(String templateMerchantId) {
        this.templateMerchantId = templateMerchantId;
    }

    public String getTemplateTitle() {
        return templateTitle;
    }

    public void setTemplateTitle(String templateTitle) {
        this.templateTitle = templateTitle;
    }

    public String getTemplateTypeId() {
        return templateTypeId;
    }

    public void setTemplateTypeId(String templateTypeId) {
        this.templateTypeId = templateTypeId;
    }

    public int getTemplateState() {
        return templateState;
    }

    public void setTemplateState(int templateState) {
        this.templateState = templateState;
    }

    public String getTemplateAccountId() {
        return templateAccountId;
    }

    public void setTemplateAccountId(String templateAccountId) {
        this.templateAccountId = templateAccountId;
    }

    public String getTemplateCreateAt() {
        return templateCreateAt;
    }

    public void setTemplateCreateAt(String templateCreateAt) {
        this.templateCreateAt = templateCreateAt;
    }

    public Object getTemplateModifiedAt() {
        return templateModifiedAt;
    }

    public void setTemplateModifiedAt(Object templateModifiedAt) {
        this.templateModifiedAt = templateModifiedAt;
    }

    public int getTemplateDefault() {
        return templateDefault;
    }

    public void setTemplateDefault(int templateDefault) {
        this.templateDefault = templateDefault;
    }

    public String getTemplateTypeTitle() {
        return templateTypeTitle;
    }

    public void setTemplateTypeTitle(String templateTypeTitle) {
        this.templateTypeTitle = templateTypeTitle;
    }

    public int getInstanceCount() {
        return instanceCount;
    }

    public void setInstanceCount(int instanceCount) {
        this.instanceCount = instanceCount;
    }

    public int getTermCount() {
        return termCount;
    }

    public void setTermCount(int termCount) {
        this.termCount = termCount;
    }

    public Object getTermIds() {
        return termIds;
    }

    public void setTermIds(Object termIds) {
        this.termIds = termIds;
    }

    public Object getTermTitleList() {
        return termTitleList;
    }

    public void setTermTitleList(Object termTitleList) {
        this.termTitleList = termTitleList;
    }

    public Object getInstanceIds() {
        return instanceIds;
    }

    public void setInstanceIds(Object instanceIds) {
        this.instanceIds = instanceIds;
    }

    public Object getInstanceIdTitleList() {
        return instanceIdTitleList;
    }

    public void setInstanceIdTitleList(Object instanceIdTitleList) {
        this.instanceIdTitleList = instanceIdTitleList;
    }
}
