/*
 * Holds a named scenario: a description and a list of ObjectLoc entries, each pairing a multiset
 * with a target location; the id "base" marks the default scenario. The query methods scan that
 * list for local locations, region ids, environment entries or all-locals entries.
 * setInitialConfig places each entry's objects into Grid: the global membrane, every local
 * membrane, each cell of a RegionTable region, or a single cell. Grid and RegionTable must
 * therefore be set up before it runs.
 */
import java.util.ArrayList;

public class ScenarioConfig {
    /**
     * Keeps insertion order; remove and get work by position in this list.
     */
    private ArrayList<ObjectLoc> objects;
    private String scenId;
    private String desc;



    ScenarioConfig(String id,String desc){
        this.scenId=id;
        this.desc=desc;
        objects=new ArrayList<>();
    }
    void reset(){
        objects=new ArrayList<>();
    }
    void remove(int n){
        objects.remove(n);
    }
    void add(ObjectLoc a){
        objects.add(a);
    }

    String getId(){
        return scenId;
    }
    String getDesc(){
        return desc;
    }
    void setDesc(String desc){
        this.desc=desc;
    }
    boolean isDefault(){
        return scenId.equals("base");
    }
    void setId(String id){
        this.scenId=id;
    }
    int getCount(){
        return objects.size();
    }
    ObjectLoc get(int r){
        return objects.get(r);
    }
    ArrayList<String> getAllLocals(){
        ArrayList<String> regs=new ArrayList<>();
        for(ObjectLoc obj:objects){
            if(obj.isLocal()) regs.add(obj.getLocationString());
        }
        return regs;
    }
    ArrayList<String> getRegions(){
        ArrayList<String> regs=new ArrayList<>();
        for(ObjectLoc obj:objects){
            if(obj.isRegion()) regs.add(obj.getRegionId());
        }
        return regs;
    }
    boolean environNotEmpty(){
        for(ObjectLoc obj:objects){
            if(obj.getType()==ObjectLoc.ISENV)return true;
        }
        return false;
    }
    boolean allLocalNotEmpty(){
        // A grid with zero rows and zero columns counts as satisfied even without an all-locals
        // entry.
        if(ConstantTable.numRows==0 && ConstantTable.numCols==0)return true;
        for(ObjectLoc obj:objects){
            if(obj.getType()==ObjectLoc.ISALL)return true;
        }
        return false;
    }
    boolean isUsingThisRegion(String regid){
        for(ObjectLoc obj:objects){
            if(obj.isRegion() && obj.getRegionId().equals(regid))return true;
        }
        return false;
    }
    /**
     * Each entry adds its multiset once, so entries for the same location accumulate. An unknown
     * region id is reported through Utils.prompt and skipped, and the remaining entries still
     * apply.
     */
    void setInitialConfig(){
        int n=getCount();
        for(int i=0;i<n;i++){
            ObjectLoc ol=get(i);
            int type=ol.getType();
            RawMultisetObjects multi=ol.getObjects();
            // 0: environment, 1: all locals, 2: region, 3: single location
            switch (type){
                case 0:
                    Grid.global.avail.addObjects(multi,1);
                    break;
                case 1:
                    for (int j=0;j<ConstantTable.numRows;j++){
                        for (int k=0;k<ConstantTable.numCols;k++){
                            Grid.local[j][k].avail.addObjects(multi,1);
                        }
                    }
                    break;
                // Region.addObjects uses the deduplicated, in-range cell list, so a cell covered
                // by overlapping shapes gets the objects only once.
                case 2:{
                    String regid=ol.getRegionId();
                    Region r=RegionTable.getRegion(regid);
                    if(r!=null){
                        r.addObjects(multi);
                    }else{
                        Utils.prompt("Unknown region "+regid);
                    }
                } break;
                // pos holds the row and then the column, and the placement is also printed to
                // standard output.
                case 3:
                    int[] pos=ol.getLocal();
    				System.out.println(pos[0] +" "+ pos[1]+" "+ multi.toMultString());
                    Grid.local[pos[0]][pos[1]].avail.addObjects(multi,1);
                    break;
            }
        }
    }
}
