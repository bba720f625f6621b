/*
 * Keeps a static list of regions keyed by id. The add overloads create a region the first time its
 * id is used and then append shapes or sub-regions to it, so repeated adds with the same id build
 * up one union. Lookup by id is a linear scan that returns the first match. Lookup by number
 * indexes the list in insertion order, and resetAll drops every entry.
 */
import java.util.ArrayList;

public class RegionTable {
    private static ArrayList<Region> tbl=new ArrayList<>();
    static Region add(String id){
        Region reg=getRegion(id);
        if(reg==null) {
            reg = new Region(id);
            tbl.add(reg);
        }
        return reg;
    }
    static Region add(String id,String r1,String c1,String r2,String c2){
        Region reg=add(id);
        reg.add(Integer.parseInt(r1),Integer.parseInt(c1),Integer.parseInt(r2),Integer.parseInt(c2));
        return reg;
    }
    static Region add(String id,String r,String c){
        Region reg=add(id);
        reg.add(Integer.parseInt(r),Integer.parseInt(c));
        return reg;
    }
    /**
     * Returns null and changes nothing when s names no known region. Otherwise the region named s
     * is nested, by reference, into id's region.
     */
    static Region add(String id,String s){
        Region r=getRegion(s);
        if(r!=null)return add(id,r);
        else return null;
    }
    static Region add(String id,Region s){
        Region reg=add(id);
        reg.add(s);
        return reg;
    }
    static Region getRegion(String id){
        for(Region r:tbl){
            if(r.getId().equals(id))return r;
        }
        return null;
    }
    /**
     * A negative number gives null. A number at or past getCount() makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    static Region getRegion(int regno){
        if(regno>=0)return tbl.get(regno);
        else return null;
    }
    static void resetAll(){
        tbl=new ArrayList<>();
    }
    static int getCount(){
        return tbl.size();
    }

    /**
     * True when any stored region has this id or nests, at any depth, a region with this id.
     */
    static boolean xcheckDependency(String id){
        for(Region reg:tbl){
            if(reg.checkDependency(id))return true;
        }
        return false;
    }

}
