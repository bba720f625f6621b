/**
 * A class for a cell in a region, which is represented by the coordinate (r, c)
 * of the cell in the quadrangular grid.
 */

class Cell {
  int r, c;
  
  Cell(int r, int c){
    this.r = r; this.c = c;
  }
  
  Cell myclone(){
    return new Cell(r, c);
  }
  
  int compareTo(int r, int c){
    if(this.r < r) return -1;
    if(this.r > r) return +1;
    if(this.c < c) return -1;
    if(this.c > c) return +1;
    return 0;
  }
  
  // return: -1: the coordinate of this cell is smaller than coordinate given.
  //          0: they are identical.
  //         +1: the coordinate of this cell is larger.
  
  Membrane getMembrane(){
    return Grid.local[r][c];
  }
  
  String getString(){
    return "[" + r + "," + c + "]";
  }
  
}
