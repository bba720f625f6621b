/**
 * One object shown in the simulation output: an object id at a location, whose type is coded as
 * in ObjectLoc (0 environment, 1 all local membranes, 2 region, 3 one local membrane).
 */
class DisplayedObject {

    private String id;
    private int type;
    private boolean aggregated = true;
    private String color;
    private String regid = "";
    private int r = 0, c = 0;

    DisplayedObject(String id, int type, String color) {
        this(id, type, true, color);
    }

    DisplayedObject(String id, int type, boolean aggregated, String color) {
        this.id = id;
        this.type = type;
        this.aggregated = aggregated;
        this.color = color;
    }

    DisplayedObject(String id, String regid, boolean aggregated, String color) {
        this(id, ObjectLoc.ISREG, aggregated, color);
        this.regid = regid;
    }

    DisplayedObject(String id, int r, int c, String color) {
        this(id, ObjectLoc.ISLOC, false, color);
        this.r = r;
        this.c = c;
    }

    String getId() {
        return id;
    }

    int getType() {
        return type;
    }

    boolean isAggregated() {
        return aggregated;
    }

    String getColor() {
        return color;
    }

    String getRegionId() {
        return regid;
    }

    int[] getLocal() {
        return new int[]{r, c};
    }

    String getLocationLongString() {
        ObjectLoc loc = type == ObjectLoc.ISREG ? new ObjectLoc(regid, null)
                : type == ObjectLoc.ISLOC ? new ObjectLoc(r, c, null) : new ObjectLoc(type, null);
        return loc.getLocationLongString();
    }

    // the location as the output titles write it: [E], all, the region id or [r,c]
    String getLocationString() {
        switch (type) {
            case 0:
                return "[E]";
            case 1:
                return "all";
            case 2:
                return regid;
            default:
                return new Cell(r, c).getString();
        }
    }
}
