/*
 * Describes a region of the grid as a union of shapes (nested regions, rectangles and single
 * cells) that can be cloned, printed, tested for membership and expanded into cells.
 * getCellList(boolean) flattens the shapes recursively and can yield duplicates. getCellList()
 * removes those duplicates and drops cells outside ConstantTable.numRows/numCols. setAssoc and
 * both addObjects overloads walk that cleaned list to update the Grid.local membranes. Nested
 * regions added by add(Region) or add(String) are held by reference, so a later change to a
 * sub-region shows up in every region that contains it.
 */
import java.util.ArrayList;

public class Region {
    private String id;
    /**
     * A mixed list of Region, Rectangle and Cell instances. Every method dispatches on instanceof,
     * so entries of any other type are skipped, or shown as " (unknown shape) " when printed.
     */
    private ArrayList<Object> shapes;

    Region(String id){
        this.id=id;
        shapes=new ArrayList<>();
    }
    /**
     * Copies the id and calls myclone on each shape, keeping their order. A shape of any other
     * type is not carried into the copy.
     */
    Region myclone(){
        Region newr=new Region(id);
        for(Object shape:shapes){
            if(shape instanceof Region)newr.shapes.add(((Region)shape).myclone());
            else if(shape instanceof Rectangle) newr.shapes.add(((Rectangle)shape).myclone());
            else if(shape instanceof Cell) newr.shapes.add(((Cell)shape).myclone());
        }
        return newr;
    }
    void add(Region reg){
        shapes.add(reg);
    }
    /**
     * Looks the id up in RegionTable and stores that same instance, so the table entry and this
     * region share it.
     */
    void add(String id){
        Region reg=RegionTable.getRegion(id);
        add(reg);
    }
    /**
     * Integer.parseInt throws NumberFormatException on non-numeric text before the rectangle is
     * added.
     */
    void add(String r1,String c1,String r2,String c2){
        Rectangle r=new Rectangle(Integer.parseInt(r1),Integer.parseInt(c1),Integer.parseInt(r2),Integer.parseInt(c2));
        shapes.add(r);
    }
    void add(int r1,int c1,int r2,int c2){
        shapes.add(new Rectangle(r1,c1,r2,c2));
    }
    void add(String r,String c){
        shapes.add(new Cell(Integer.parseInt(r),Integer.parseInt(c)));
    }
    void add(int r,int c){
        shapes.add(new Cell(r,c));
    }
    /**
     * sn is a position in shapes, as used by getShape and getAShapeString. The shapes after it
     * shift down by one.
     */
    void remove(int sn){
        shapes.remove(sn);
    }
    void setId(String id){
        this.id=id;
    }
    /**
     * True when id is this region's own id or the id of any region nested at any depth. Rectangles
     * and cells never match.
     */
    boolean checkDependency(String id){
        if(id.equals(this.id))return true;
        for(Object shape:shapes){
            if(shape instanceof Region){
                if(((Region)shape).getId().equals(id))return true;
                if(((Region)shape).checkDependency(id))return true;
            }
        }
        return false;
    }
    /**
     * Example: a rectangle followed by nested region "A" gives the rectangle's string plus " U
     * reg(A)". An empty region gives "".
     */
    String getShapesString(){
        String retstr="";
        int nshapes=shapes.size();
        for(int i=0;i<nshapes;i++){
            if(i>0) retstr+=" U ";
            retstr+=getAShapeString(i);
        }
        return retstr;
    }
    /**
     * Nested regions print only as reg(id) and are not expanded. A null entry gives an empty
     * string.
     */
    String getAShapeString(int i){
        Object shape=shapes.get(i);
        if(shape!=null){
            if(shape instanceof Region) return "reg("+((Region)shape).getId()+")";
            else if(shape instanceof Rectangle) return ((Rectangle)shape).getString();
            else if(shape instanceof Cell) return ((Cell)shape).getString();
            else
                return " (unknown shape) ";
        }
        else
            return "";
    }
    ArrayList<Object> getShapes(){
        return shapes;
    }
    Object getShape(int i){
        return shapes.get(i);
    }
    /**
     * Rectangle bounds are inclusive at both ends: rectangle (1,1)-(2,3) includes (2,3) but not
     * (3,3).
     */
    boolean include(int r,int c){
        for(Object shape:shapes){
            if(shape instanceof Region) {
                Region r0=(Region)shape;
                if(r0.include(r,c))return true;
            }
            else if(shape instanceof Rectangle){
                Rectangle r0=(Rectangle)shape;
                if(r0.r1<=r && r<=r0.r2 && r0.c1<=c && c<=r0.c2)return true;
            }
            else if(shape instanceof Cell){
                Cell cel=(Cell)shape;
                if(cel.r==r && cel.c==c)return true;
            }
        }
        return false;
    }
    /**
     * Example: rectangle (0,0)-(0,1) plus cell (0,1) flattens to three cells, and the cek grid
     * keeps only the first (0,1), giving two. A cell whose row or column is at or above
     * ConstantTable.numRows/numCols is dropped before it can index cek.
     */
    ArrayList<Cell> getCellList(){
        ArrayList<Cell> v=getCellList(true);

        ArrayList<Cell> w=new ArrayList<>();

        boolean[][] cek = new boolean[ConstantTable.numRows][ConstantTable.numCols];
        int n=v.size();
        for(int i=0;i<n;i++){
            Cell z=v.get(i);
            if(z.r<ConstantTable.numRows && z.c<ConstantTable.numCols && !cek[z.r][z.c]){
                w.add(z);
                cek[z.r][z.c] = true;
            }
        }
        return w;
    }
    /**
     * Flattens in shape order without removing duplicates. A rectangle expands row by row and then
     * column by column, so (0,0)-(1,1) gives (0,0),(0,1),(1,0),(1,1). The flag is only passed on
     * to nested regions.
     */
    ArrayList<Cell> getCellList(boolean added){
        ArrayList<Cell> lis=new ArrayList<>();
        for(Object shape:shapes){
            if(shape instanceof Region ) {
                Region r0 = (Region) shape;
                // A region that holds itself as one of its shapes is reported through Utils.exit
                // with this message.
                if(r0==this){
                    Utils.exit("Error: cyclic linkage of regions");
                }

                ArrayList<Cell> lis0 = r0.getCellList(added);
                for(int j=0;j<lis0.size();j++){
                    lis.add(lis0.get(j));
                }
            }
            else if (shape instanceof Rectangle) {
                Rectangle r0=(Rectangle)shape;
                for(int j=r0.r1;j<=r0.r2;j++) {
                    for (int k=r0.c1;k<=r0.c2;k++) {
                        lis.add(new Cell(j, k));
                    }
                }
            }
            else if (shape instanceof Cell) {
                lis.add(((Cell)shape).myclone());
            }
        }
        return lis;
    }
    int getNShapes(){
        return shapes.size();
    }
    String getId(){
        return id;
    }
    /**
     * Adds association r to the membrane of each distinct in-range cell of this region.
     */
    void setAssoc(Membrane[][] local , int r ){
        ArrayList<Cell> cells=getCellList();
        for(int i=0;i<cells.size();i++){
            if(cells.get(i).r<ConstantTable.numRows && cells.get(i).c<ConstantTable.numCols) {
                local[cells.get(i).r][cells.get(i).c].addAssoc(r);
            }
        }
    }

    /**
     * Each distinct in-range cell receives the multiset exactly once (factor 1) in its avail
     * contents. Overlapping shapes therefore do not add the objects twice.
     */
    void addObjects(MultisetObjects a){
        ArrayList<Cell> cells=getCellList();
        for(int i=0;i<cells.size();i++){
            if(cells.get(i).r<ConstantTable.numRows && cells.get(i).c<ConstantTable.numCols) {
                Grid.local[cells.get(i).r][cells.get(i).c].avail.addObjects(a, 1);
            }
        }
    }

    void addObjects(RawMultisetObjects a){
        ArrayList<Cell> cells=getCellList();
        for(int i=0;i<cells.size();i++){
            if(cells.get(i).r<ConstantTable.numRows && cells.get(i).c<ConstantTable.numCols) {
                Grid.local[cells.get(i).r][cells.get(i).c].avail.addObjects(a, 1);
            }
        }
    }
    /**
     * Starts from new Rectangle() and merges in each nested region's box, each rectangle and each
     * cell through Rectangle.merge.
     */
    Rectangle getRectangle(){
        Rectangle d0=new Rectangle();
        int nshapes=shapes.size();
        for(Object shape:shapes){
            if(shape instanceof Region){
                d0.merge(((Region)shape).getRectangle());
            }else if (shape instanceof Rectangle){
                d0.merge((Rectangle)shape);
            }else if(shape instanceof Cell){
                d0.merge((Cell)shape);
            }
        }
        return d0;
    }
}
