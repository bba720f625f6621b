/*
 * Keeps three static lists for simulation output: the display objects read from the model, an
 * "actual" list derived from them, and animation settings stored as four strings each. Callers
 * fill the model list with add after reset. They must then call setActualDisplayedObjects before
 * reading the actual list or its titles, because that list is rebuilt only there.
 */
import java.util.ArrayList;

/**
 * Registry of the objects shown in the simulation output: the list as the model gives it, the
 * "actual" list with non-aggregated entries expanded to one cell each, and the animation list.
 */
class DisplayObjectTable {

    /**
     * Each entry is looked up by its first element. The list is public, so other code can read or
     * replace it directly.
     */
    public static ArrayList<String[]> anim = new ArrayList<>(); // {id, max, color, format}
    private static ArrayList<DisplayedObject> objects = new ArrayList<>();
    private static ArrayList<DisplayedObject> actual = new ArrayList<>();

    /**
     * Clears only the model list; the actual list keeps its old entries until
     * setActualDisplayedObjects runs again.
     */
    static void reset() {
        objects.clear();
    }

    static void add(DisplayedObject o) {
        objects.add(o);
    }

    static int getSize() {
        return objects.size();
    }

    static DisplayedObject getObjects(int i) {
        return objects.get(i);
    }

    static void setActualDisplayedObjects() {
        actual.clear();
        for (DisplayedObject o : objects) {
            // Aggregated objects and single-location ones stay as one entry, so each gives one
            // output column.
            if (o.isAggregated() || o.getType() == ObjectLoc.ISENV || o.getType() == ObjectLoc.ISLOC) {
                actual.add(o);
            } else if (o.getType() == ObjectLoc.ISALL) {
                // A non-aggregated "all" object becomes one local entry per cell in row-major
                // order; N=2 and M=2 give [0,0], [0,1], [1,0], [1,1].
                for (int r = 0; r < Grid.N; r++) {
                    for (int c = 0; c < Grid.M; c++) {
                        actual.add(new DisplayedObject(o.getId(), r, c, o.getColor()));
                    }
                }
            } else {
                // Any other type is handled as a region and expanded over that region's cells in
                // list order, so the region id must resolve in RegionTable.
                for (Cell cell : RegionTable.getRegion(o.getRegionId()).getCellList()) {
                    actual.add(new DisplayedObject(o.getId(), cell.r, cell.c, o.getColor()));
                }
            }
        }
    }

    static int getActualSize() {
        return actual.size();
    }

    static DisplayedObject getActualObjects(int i) {
        return actual.get(i);
    }

    // iteration, time, then "<object id> in <location>" for each actual object
    static String[] actualDataTitles() {
        // Two leading columns come before one column per actual entry. A aggregated over all, B
        // spread over three cells and C in the environment make five entries, so nine titles.
        String[] titles = new String[actual.size() + 2];
        titles[0] = "iter";
        titles[1] = "time";
        for (int i = 0; i < actual.size(); i++) {
            titles[i + 2] = actual.get(i).getId() + " in " + actual.get(i).getLocationString();
        }
        return titles;
    }

    static void resetAnim() {
        // A new list replaces the old one, so a reference taken earlier keeps its entries.
        anim = new ArrayList<>();
    }

    static void addAnim(String id, String max, String color, String format) {
        anim.add(new String[]{id, max, color, format});
    }

    /**
     * Linear search: the first entry with a matching id wins, and null means no entry has that id.
     */
    static String[] getAnimObject(String id) {
        for (String[] a : anim) {
            if (a[0].equals(id)) {
                return a;
            }
        }
        return null;
    }
}
