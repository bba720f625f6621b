/*
 * Draws a grid of nrows by ncols square cells scaled to fit the panel, and layers overlays on it:
 * other parts in fading greys, the current region in pink with red cells where it overlaps other
 * regions, a selected or new part in green, a drag selection in cyan or magenta, and links as red
 * lines ending in a dot. Callers set state through the show and add methods, which clear competing
 * selections and call repaint. paintComponent then recomputes the cell size and draws every layer
 * in a fixed order, so later layers cover earlier ones. In interactive mode, mouse events are
 * mapped to clamped grid cells; they either track a drag rectangle, echoing its corners into the
 * four text fields from setInteraction, or collect the indices of links or shapes under the press
 * into selected.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Visualise the 2d array configuration, such as regions, rectangles, etc.
 */
public class DiaRegionVisual extends JPanel {

    /**
     * Grid size in cells; when either is zero or negative, widthCompute fails and nothing is
     * painted.
     */
    int nrows;
    int ncols;
    /**
     * Pixel offsets of the grid, recomputed on every paint so the grid is centred along the
     * panel's longer side.
     */
    int top = 0;
    int left = 0;
    /**
     * Side of one cell in pixels, or -1 while there is no grid; the mouse handlers ignore events
     * while it is not positive.
     */
    double width = -1;
    int dotsize;
    int arcsize;
    Region currentRegion; //current region
    Region selectedPart;//selected regionPart
    /**
     * Four strings give rectangle corners r1, c1, r2, c2, and two strings give a single cell row,
     * col; any other length draws nothing.
     */
    String[] newPart; //newPart of a region
    /**
     * Corners {startRow, startCol, endRow, endCol} of the current mouse selection: a press sets
     * both ends to one cell, and a drag moves only the end.
     */
    int[] linkSelected = null;

    boolean inter = false;
    boolean globalOnly = false;
    private JTextField upRect;
    private JTextField leftRect;
    private JTextField lowRect;
    private JTextField rightRect;
    /**
     * Graphics of the paint in progress; every drawing helper uses it, so they are only meaningful
     * while called from paintComponent.
     */
    Graphics g;
    RawLinkSet lg;
    /**
     * In modes 2 and 3 a press fills selected instead of linkSelected; every other value starts a
     * drag, but only modes 0 and 1 draw it.
     */
    int dragmode = 0; //0 region adjusting, 1 link adjustiong, 2 link selection, 3 shape selection
    /**
     * Index into lg.rlinks of the link drawn in green, or -1 for none.
     */
    int linkOn = -1;
    int zoomlev = 1;
    int cornerx = 0;
    int cornery = 0;
    /**
     * Holds Region objects or int[4] rectangles; entries of any other type are skipped when
     * painting.
     */
    ArrayList<Object> otherParts = new ArrayList();
    /**
     * Indices into lg.rlinks (mode 2) or into currentRegion's shapes (mode 3) that lie under the
     * last press.
     */
    ArrayList<Integer> selected = new ArrayList();

    /**
     * Creates new form DiaRegionVisual
     */
    public DiaRegionVisual() {
        this(false);
    }

    /**
     * Show the interactive version
     */
    public DiaRegionVisual(boolean interaction) {
        // Listeners are only attached when interaction is true; the handlers check inter again
        // before acting.
        initComponents(interaction);
        inter = interaction;
    }

    public void resetParts() {
        otherParts = new ArrayList<>();
    }

    /**
     * Takes the grid size from ConstantTable but keeps the current region and parts.
     */
    void setGrid() {
        nrows = ConstantTable.numRows;
        ncols = ConstantTable.numCols;
        globalOnly = false;
        repaint();

    }

    void setDragmode(int n) {
        dragmode = n;
    }

    /**
     * Clears the region and both part selections; with a non-positive size it skips repaint, so
     * the old picture stays until the next paint.
     */
    void showGrid(int n, int m) {
        nrows = n;
        ncols = m;
        currentRegion = null;
        selectedPart = null;
        newPart = null;
        globalOnly = false;

        if (((n > 0) && (m > 0))) {
            repaint();
        }
    }

    void showRegion(Region r) {
        selectedPart = null;
        newPart = null;
        currentRegion = r;
        globalOnly = false;
        repaint();
    }

    /**
     * paintComponent stops after the background fill while globalOnly is set.
     */
    void showGlobal() {
        selectedPart = null;
        newPart = null;
        globalOnly = true;
        repaint();
    }

    /**
     * The string part and the region part are mutually exclusive; setting one clears the other.
     */
    void showPart(String[] part) {
        newPart = part;
        selectedPart = null;
        globalOnly = false;

        repaint();
    }

    void addPart(Object newpart) {
        otherParts.add(newpart);
        globalOnly = false;

        repaint();
    }

    void showPart(Region r2) {
        newPart = null;
        selectedPart = r2;
        globalOnly = false;

        repaint();
    }

    void showLinks(RawLinkSet lg) {
        this.lg = lg;
        repaint();
    }

    /**
     * linkOn stays set until another call replaces it, so the green highlight persists across
     * repaints.
     */
    void showALink(RawLinkSet lg, int no) {
        this.lg = lg;
        linkOn = no;
        repaint();
    }

    /**
     * Set the interaction
     *
     * @param upRect
     * @param leftRect
     * @param lowRect
     * @param rightRect
     */
    void setInteraction(JTextField upRect,
            JTextField leftRect,
            JTextField lowRect,
            JTextField rightRect) {
        // Adds the mouse listeners; the press, drag and release handlers write into these four
        // fields.
        this.upRect = upRect;
        this.leftRect = leftRect;
        this.lowRect = lowRect;
        this.rightRect = rightRect;
        inter = true;
        initComponents(inter);
    }

    /**
     * Set the interaction
     */
    void setInteraction(int nrows, int ncols, JTextField upRect,
            JTextField leftRect,
            JTextField lowRect,
            JTextField rightRect) {

        this.nrows = nrows;
        this.ncols = ncols;
        this.upRect = upRect;
        this.leftRect = leftRect;
        this.lowRect = lowRect;
        this.rightRect = rightRect;
        inter = true;
        initComponents(inter);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        this.g = g;

        if (!widthCompute()) {
            return;
        }
        paintGlobal();
        if (globalOnly) {
            return;
        }

        paintGrid();

        // Parts are shaded from grey 200 downward in equal integer steps; with three parts the
        // step is 128 / 5 = 25, giving 200, 175 and 150.
        int n = otherParts.size();
        int grey = 200;
        for (Object part : otherParts) {
            Color itscolor = new Color(grey, grey, grey);

            if (part instanceof Region) {
                Region r = (Region) part;
                paintRegion(r, itscolor);
            }
            if (part instanceof int[]) {
                int[] r = (int[]) part;
                paintRectangle(r[0], r[1], r[2], r[3], itscolor, false);
            }
            grey -= 128 / (n + 2);

        }
        // Pink region and red overlaps come after the grey parts, so the current region is always
        // visible above them.
        paintRegion(currentRegion, Color.PINK);
        if (currentRegion != null) {
            markOverlap();
        }
        paintRegion(selectedPart, Color.green);
        paintRectangle(newPart, Color.green);
        paintCell(newPart, Color.green);
        // Mode 0 shows the drag as a filled cyan rectangle and mode 1 shows it as a magenta link
        // from start to end cell.
        if (linkSelected != null) {
            if (dragmode == 0) {
                paintRectangle(linkSelected[0], linkSelected[1],
                        linkSelected[2], linkSelected[3], Color.cyan, false);
            } else if (dragmode == 1) {
                drawLink(linkSelected[0], linkSelected[1],
                        linkSelected[2], linkSelected[3], Color.magenta);
            }
        }
        if (lg != null) {
            showLinks();
        }
        if (linkOn >= 0) {

            showALink(linkOn, Color.green);
        }

    }

    /**
     * Mark the overlaps of the region with others
     */
    void markOverlap() {

        g.setColor(Color.red);

        // Only Region entries of otherParts are tested; int[] rectangles never produce red overlap
        // cells.
        ArrayList<Cell> cells = currentRegion.getCellList();
        for (Cell cell : cells) {
            for (Object part : otherParts) {
                if (part instanceof Region) {

                    Region r = (Region) part;
                    if (r.include(cell.r, cell.c)) {
                        drawACell(cell.r, cell.c);
                    }
                }

            }
        }
    }

    void showLinks() {

        // Each link is four decimal strings r1, c1, r2, c2; a non-numeric entry makes parseInt
        // throw and aborts the rest of the paint.
        for (String[] link : lg.rlinks) {
            drawLink(Integer.parseInt(link[0]), Integer.parseInt(link[1]),
                    Integer.parseInt(link[2]),
                    Integer.parseInt(link[3]), Color.red);
        }

    }

    void showALink(int lnk, Color col) {
        // An index outside the link list draws nothing.
        int n = lg.rlinks.size();
        if (lnk >= 0 && lnk < n) {
            String[] link = lg.rlinks.get(lnk);
            drawLink(Integer.parseInt(link[0]), Integer.parseInt(link[1]),
                    Integer.parseInt(link[2]),
                    Integer.parseInt(link[3]), col);
        }

    }

    /**
     * Paint the field with the background color
     */
    void paintGlobal() {
        g.setColor(java.awt.Color.CYAN);
        // The background is the grid plus 10 pixels, leaving a 5-pixel border on every side of the
        // grid drawn at offset 5.
        g.fillRect(left + 0, top + 0, (int) (width * ncols) + 10, (int) (width * nrows) + 10);
    }

    /**
     * Paint the white grid
     */
    void paintGrid() {
        g.setColor(Color.lightGray);

        // Cells are drawn 1 pixel smaller than width, so this light grey fill shows through as
        // grid lines between white cells.
        g.fillRect(left + 5, top + 5, (int) (width * ncols), (int) (width * nrows));
        g.setColor(java.awt.Color.white);

        for (int i = 0; i < nrows; i++) {
            for (int j = 0; j < ncols; ++j) {
                drawACell(i, j);
            }
        }

    }

    /**
     * reset selection
     */
    void resetSelection() {

        linkSelected = null;
        repaint();
    }

    /**
     * Paint the region cells in the given color
     *
     * @param r
     */
    void paintRegion(Region r, Color color) {
        // A null region draws nothing, so callers pass currentRegion or selectedPart without
        // checking.
        if (r != null) {
            ArrayList<Cell> cellList = r.getCellList();
            g.setColor(color);
            for (Cell c : cellList) {
                drawACell(c.r, c.c);
            }
        }
    }

    void paintRectangle(String[] part, Color color) {
        paintRectangle(part, color, false);
    }

    /**
     * Paint a rectangle
     */
    void paintRectangle(String[] part, Color color, boolean xorMode) {

        // Two-element parts pass through unpainted here and are drawn by paintCell instead.
        if (part != null && part.length == 4) {
            int r1 = Integer.parseInt(part[0]);
            int c1 = Integer.parseInt(part[1]);
            int r2 = Integer.parseInt(part[2]);
            int c2 = Integer.parseInt(part[3]);
            paintRectangle(r1, c1, r2, c2, color, xorMode);
        }

    }

    /**
     * Paint a rectangle region
     */
    void paintRectangle(int r1, int c1, int r2, int c2, Color color, boolean xorMode) {
        if (xorMode) {
            g.setXORMode(color);
        } else {
            g.setColor(color);
        }
        // Corners are ordered so a drag in any direction covers the same cells; (5,2) to (3,4)
        // paints rows 3 to 5 and columns 2 to 4.
        if (r1 > r2) {
            int tmp = r1;
            r1 = r2;
            r2 = tmp;
        }
        if (c1 > c2) {
            int tmp = c1;
            c1 = c2;
            c2 = tmp;
        }

        for (int i = r1; i <= r2; i++) {
            for (int j = c1; j <= c2; j++) {
                drawACell(i, j);
            }
        }

    }

    /**
     * Paint a cell which is in a selection stage.
     *
     * @param part
     */
    void paintCell(String[] part, Color color) {
        // Only two-element parts are drawn, always in green.
        if (part != null && part.length == 2) {
            g.setColor(Color.green);
            int r1 = Integer.parseInt(part[0]);
            int c1 = Integer.parseInt(part[1]);
            drawACell(r1, c1);
        }
    }

    /**
     * Compute the effective grid cell size
     */
    boolean widthCompute() {
        if (nrows <= 0 || ncols <= 0) {
            width = -1;
            return false;
        }

        Dimension d = getSize();
        // Integer division makes the cell size a whole number of pixels. For a 410 by 310 panel
        // with 10 rows and 20 columns, rsize is 300 / 10 = 30 and csize is 400 / 20 = 20, so width
        // is 20.
        double rsize = (d.height - 10) / nrows;
        double csize = (d.width - 10) / ncols;
        width = (rsize < csize) ? rsize : csize;

        //calculate the position of top and left
        top = 0;
        left = 0;
        // Continuing the example, the panel is wider than tall, so left is (410 - 400) / 2 = 5 and
        // top stays 0.
        if (d.width > d.height) {
            left += (int) ((d.width - width * ncols) / 2.0);
        } else {
            top += (int) ((d.height - width * nrows) / 2.0);
        }
        // With width 20, dotsize is 3 and arcsize is 5.
        dotsize = (int) width / 6;
        arcsize = (int) width / 4;
        return true;
    }

    /**
     * Draw a cell
     *
     * @param r
     * @param c
     */
    void drawACell(int r, int c) {
        // Offset 6 is the 5-pixel border plus a 1-pixel gap; with width 20, cell (1,2) is a
        // 19-pixel square at left + 46, top + 26.
        g.fillRect(left + (int) (c * width + 6),
                top + (int) (r * width + 6), (int) (width - 1), (int) (width - 1));
    }

    /**
     * Runs from the centre of the first cell toward the centre of the second, pulling each end
     * inward by width / 6 on every axis where they differ, and marks the end cell with a dotsize
     * square to show direction. With width 30, cell (0,0) to (0,2) runs from x = left + 26 to left
     * + 76 at y = top + 21. Equal cells give only the dot.
     */
    void drawLink(int r1, int c1, int r2, int c2, Color col) {
        g.setColor(col);
        int widthper6 = (int) (width / 6 + 0.5);
        int widthper3 = (int) (width / 3 + 0.5);
        int widthper2 = (int) (width / 2 + 0.5);
        int x1 = left + (int) (c1 * width + 6 + widthper2);
        int y1 = top + (int) (r1 * width + 6 + widthper2);
        int x2 = left + (int) (c2 * width + 6 + widthper2);
        int y2 = top + (int) (r2 * width + 6 + widthper2);

        if (x1 < x2) {
            x1 += widthper6;
            x2 -= widthper6;
        } else if (x1 > x2) {
            x1 -= widthper6;
            x2 += widthper6;
        }
        if (y1 < y2) {
            y1 += widthper6;
            y2 -= widthper6;
        } else if (y1 > y2) {
            y1 -= widthper6;
            y2 += widthper6;
        }
        int dotsize2 = dotsize / 2;
        g.drawLine(x1, y1, x2, y2);
        g.fillRect(x2 - dotsize2, y2 - dotsize2, dotsize, dotsize);

    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents(boolean interaction) {
        if (interaction) {
            addMouseListener(new MouseAdapter() {
                @Override
                public void mouseReleased(MouseEvent evt) {
                    formMouseReleased(evt);
                }

                @Override
                public void mousePressed(MouseEvent evt) {
                    formMousePressed(evt);
                }

                @Override
                public void mouseClicked(MouseEvent evt) {
                    formMouseClicked(evt);
                }
            });
            addMouseMotionListener(new MouseMotionAdapter() {
                @Override
                public void mouseDragged(MouseEvent evt) {
                    formMouseDragged(evt);
                }
            });
        }
    }// </editor-fold>                        

    /**
     * Inverse of drawACell's x formula, clamped to the first and last column so presses in the
     * border snap to edge cells; with left 5 and width 20, x = 50 gives (50 - 11) / 20 = 1.95, so
     * column 1.
     */
    int getGridX(double pos) {
        int v = (int) ((pos - 6 - left) / width);
        if (v < 0) {
            v = 0;
        }
        if (v >= ncols) {
            v = ncols - 1;
        }
        return v;
    }

    /**
     * Same mapping as getGridX for rows, clamped to 0 through nrows - 1.
     */
    int getGridY(double pos) {
        int v = (int) ((pos - 6 - top) / width);
        if (v < 0) {
            v = 0;
        }
        if (v >= nrows) {
            v = nrows - 1;
        }
        return v;
    }

    private void formMouseClicked(MouseEvent evt) { // called when the user clicks once
        if (!inter || (width <= 0)) {
            return;
        }

        int row = getGridY(evt.getY());
        int col = getGridX(evt.getX());
        // A click makes a one-cell selection without touching the text fields.
        linkSelected = new int[]{row, col, row, col};
        repaint();
    }

    private void formMouseReleased(MouseEvent evt) {
        if (!inter || (width <= 0)) {
            return;
        }

        int row = getGridY(evt.getY());
        int col = getGridX(evt.getX());
        // On release, the end corner under the pointer is written to the lower and right fields.
        lowRect.setText("" + row);
        rightRect.setText("" + col);
    }

    private void formMousePressed(MouseEvent evt) {
        if (!inter || (width <= 0)) {
            return;
        }

        int row = getGridY(evt.getY());
        int col = getGridX(evt.getX());
        // Picks the links whose start cell is the pressed cell; the strings are compared as text,
        // so they must be plain decimals such as row + "" produces. This needs lg to be set.
        if (dragmode == 2) {
            int n = lg.getLinkCount();
            selected = new ArrayList();
            for (int i = 0; i < n; i++) {
                String[] v = lg.rlinks.get(i);
                if (v[0].equals(row + "") && v[1].equals("" + col)) {
                    selected.add(i);
                }
            }
        } else if (dragmode == 3) {
            // Needs currentRegion to be set; rectangles match inclusively between r1..r2 and
            // c1..c2, and any shape that is neither a Rectangle nor a Cell is treated as a Region.
            int ndata = currentRegion.getNShapes();
            selected = new ArrayList();
            for (int i = 0; i < ndata; i++) {
                currentRegion.getAShapeString(i);
                Object o = currentRegion.getShape(i);
                if (o instanceof Rectangle) {
                    Rectangle r = (Rectangle) o;
                    if (row >= r.r1 && row <= r.r2 && col >= r.c1 && col <= r.c2) {
                        selected.add(i);
                    }
                } else if (o instanceof Cell) {
                    Cell cell = (Cell) o;
                    if (row == cell.r && col == cell.c) {
                        selected.add(i);
                    }
                } else { //region

                    Region reg = (Region) o;
                    if (reg.include(row, col)) {
                        selected.add(i);
                    }
                }

            }

        } else {
            // Starts a new drag at the pressed cell and writes it into all four fields as both
            // corners.
            linkSelected = new int[]{row, col, row, col};
            linkSelected[0] = row;
            linkSelected[1] = col;
            linkSelected[2] = row;
            linkSelected[3] = col;
            upRect.setText("" + row);
            leftRect.setText("" + col);
            lowRect.setText("" + row);
            rightRect.setText("" + col);
            repaint();
        }
    }

    private void formMouseDragged(MouseEvent evt) {

        int row = getGridY(evt.getY());
        int col = getGridX(evt.getX());

        // A drag before any press, or in modes 2 and 3 with no earlier selection, is ignored
        // because linkSelected is still null.
        if (linkSelected == null) {
            return;
        }

        // The fields update and the panel repaints only when the pointer enters a new cell, not on
        // every motion event.
        if (linkSelected[2] != row || linkSelected[3] != col) {
            linkSelected[2] = row;
            linkSelected[3] = col;
            lowRect.setText("" + row);
            rightRect.setText("" + col);
            repaint();

        }
    }

}
