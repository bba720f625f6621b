/**
 * Describes where a set of initial objects belongs: the environment, all local membranes, a named
 * region or one cell given by row and column. The type field selects which of these applies and
 * the setters switch it. The string methods turn it into short, long or tag labels.
 */
class ObjectLoc {
    
    /**
     * Location kinds; the switch statements below use the literal values 0 to 3, so these numbers
     * must stay as they are.
     */
    static int ISENV = 0, ISALL = 1, ISREG = 2, ISLOC = 3;
    
    private int type;
    /**
     * regid only matters for ISREG and r, c only for ISLOC; switching type leaves the other fields
     * unchanged.
     */
    private String regid = "";
    private int r = 0, c = 0;
    private RawMultisetObjects objects;
    
    /**
     * Defaults to the environment with an empty object set.
     */
    ObjectLoc() {
        this.type = ISENV;
        objects = new RawMultisetObjects();
    }

    ObjectLoc(int locType, RawMultisetObjects o) {
        this.type = locType;
        objects = o;
    }

    ObjectLoc(String region, RawMultisetObjects o) {
        this.type = ISREG;
        this.regid = region;
        objects = o;
    }

    ObjectLoc(int r, int c, RawMultisetObjects o) {
        this.type = ISLOC;
        this.r = r;
        this.c = c;
        objects = o;
    }

    /**
     * Adds a single copy of the named object.
     */
    void addObject(String objectId) {
        objects.addObjects(new RawRuleObjects(objectId, 1));
    }

    boolean isRegion() {
        return (type == ISREG);
    }

    boolean isLocal() {
        return (type == ISLOC);
    }

    String getLocationString() {
        switch (type) {
            case 0:
                return "Envir.";
            case 1:
                return "All locals";
            case 2:
                return "Reg (" + regid + ")";
            case 3:
                return "Loc [" + r + "," + c + "]";
            default:
                return "";
        }
    }

    String getLocationLongString() {
        switch (type) {
            case 0:
                return "Environment membrane";
            case 1:
                return "All local membranes";
            case 2:
                return "Region " + regid;
            case 3:
                return "Local membrane [" + r + "," + c + "]";
            default:
                return "";
        }
    }

    void setAtGlobal() {
        this.type = ISENV;
    }

    void setAtLocals() {
        this.type = ISALL;
    }

    void setAtRegion(String reg) {
        this.regid = reg;
        this.type = ISREG;
    }

    void setAtLocal(int r, int c) {
        this.r = r;
        this.c = c;
        this.type = ISLOC;
    }

    int getType() {
        return type;
    }

    String getTagType() {
        switch (type) {
            case 0:
                return "global";
            case 1:
                return "all";
            case 2:
                return "reg";
            case 3:
                return "local";
            default:
                return "";
        }
    }

    String getRegionId() {
        return regid;
    }

    /**
     * Returns a new two-element array {r, c}.
     */
    int[] getLocal() {
        return new int[]{r, c};
    }

    RawMultisetObjects getObjects() {
        return objects;
    }

    void setObjects(RawMultisetObjects objs) {
        this.objects = objs;
    }

    boolean contains(String s) {
        return objects.contains(s);
    }

    int objNum() {
        return objects.getObjectCount();
    }

    String[] getAllId() {
        return objects.getAllId();
    }
}
