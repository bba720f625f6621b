/**************************************************************************************
The rectangle area in the contact mats of membrane (which is displayed afterwards)
 */
class Rectangle {
    /**
     * The bounds are inclusive; an r1 below zero marks an empty rectangle.
     */
    int r1,c1,r2,c2;
    Rectangle() {
        r1 = -1; r2 = -1; c1 = -1; c2 = -1;
    }
    /**
     * The corners are put in order: (5,2,1,7) gives r1=1, r2=5, c1=2, c2=7.
     */
    Rectangle(int r1, int c1, int r2, int c2) {
        if (r1<=r2) { this.r1 = r1; this.r2 = r2; }
        else { this.r1 = r2; this.r2 = r1; }
        if (c1<=c2) { this.c1 = c1; this.c2 = c2; }
        else { this.c2 = c1; this.c1 = c2; }
    }
    /**
     * Grows this rectangle to the bounding box of both. An empty argument changes nothing, and an
     * empty receiver takes rec's bounds.
     */
    void merge(Rectangle rec) {
        if (rec.isEmpty()) return;
        if (r1<0)
        {
            r1 = rec.r1;
            c1 = rec.c1;
            r2 = rec.r2;
            c2 = rec.c2;
        }
        else
        {
            if (r1>rec.r1) r1 = rec.r1;
            if (c1>rec.c1) c1 = rec.c1;
            if (r2<rec.r2) r2 = rec.r2;
            if (c2<rec.c2) c2 = rec.c2;
        }
    }
    /**
     * Grows the box to include one cell; an empty box becomes exactly that cell.
     */
    void merge(Cell cell) {
        if (r1<0)
        {
           r1 = cell.r; r2 = cell.r;
           c1 = cell.c; c2 = cell.c;
        }
        else
        {
           if (r1>cell.r)    r1 = cell.r;
           if (r2<cell.r)    r2 = cell.r;
           if (c1>cell.c)    c1 = cell.c;
           if (c2<cell.c)    c2 = cell.c;
        }
    }
    /**
     * The all -1 corners pass through the constructor unchanged, so a clone of an empty rectangle
     * stays empty.
     */
    Rectangle myclone() { return (new Rectangle(r1,c1,r2,c2)); }
    String getString()
    {
       if (r1 < 0) return "emptyrect";
       return "Rect("+r1+","+c1+","+r2+","+c2+")";
    }
    boolean isEmpty() { if (r1 < 0) return true; return false; }
    /**
     * True only when the box spans the whole grid, from (0,0) to (numRows-1, numCols-1).
     */
    boolean isAll() {
        if (r1!=0) return false;
        if (c1!=0) return false;
        if (r2!=ConstantTable.numRows-1) return false;
        if (c2!=ConstantTable.numCols-1) return false;
        return true;
    }
}
