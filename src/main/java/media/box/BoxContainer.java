/*
 * Serves two roles chosen by kind and shares the boxes list between them. As an ArrayValueVisitor
 * it collects String values and, at visitEnd, passes them to handleStrings as an array. As a
 * container it holds Box items, writes each in insertion order to a channel and sums their sizes.
 * Only kind 0 gets the bracketed listing from toString.
 */
package media.box;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;

import literals.ClassLiteralValue;

import metadata.AnnotationVisitor;
import metadata.ArrayValueVisitor;

import names.KClassRef;
import names.Name;

public abstract class BoxContainer implements ArrayValueVisitor {
    public final int kind;
    public ArrayList boxes;

    /**
     * Only kind 1 creates the list; for other kinds boxes stays null until assigned, and visit,
     * addBox, getBox and getTotalSize all read it.
     */
    public BoxContainer(int kind) {
        this.kind = kind;
        // Only the string-collecting variant starts with its own list.
        if (kind == 1) {
            this.boxes = new ArrayList();
        }
    }

    @Override
    public void visitEnd() {
        handleStrings((String[]) boxes.toArray(new String[0]));
    }

    @Override
    public AnnotationVisitor visitAnnotation(KClassRef typeRef) {
        // Returns null, so no nested annotation visitor is supplied.
        return null;
    }

    @Override
    public void visit(Object value) {
        // Values that are not Strings are ignored.
        if (value instanceof String) {
            boxes.add((String) value);
        }
    }

    @Override
    public void visitClassLiteral(ClassLiteralValue reason) {}

    @Override
    public void visitEnum(KClassRef typeRef, Name reason) {}

    public abstract void handleStrings(String[] boxes);

    /**
     * Copies the list, appends, then swaps the field, so a loop already running over the old list
     * does not see the new box. A null box is ignored, and boxes must be non-null for the copy.
     */
    public void addBox(Box box) {
        if (box != null) {
            ArrayList boxes2 = new ArrayList(this.boxes);
            boxes2.add(box);
            this.boxes = boxes2;
        }
    }

    public void getBox(WritableByteChannel writableByteChannel) throws IOException {
        for (Box box : (ArrayList<Box>) this.boxes) {
            box.getBox(writableByteChannel);
        }
    }

    /**
     * Sums getSize over every item; an empty list gives 0, and sizes 8 and 16 give 24.
     */
    public long getTotalSize() {
        long sum = 0L;
        for (int n = 0; n < this.boxes.size(); n++) {
            sum += ((Box) this.boxes.get(n)).getSize();
        }
        return sum;
    }

    @Override
    public String toString() {
        // Any kind other than 0 uses Object's toString.
        if (kind != 0) {
            return super.toString();
        }
        // For kind 0 with items a and b, the output is the simple class name followed by "[a;b]",
        // and an empty list gives "[]".
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append("[");
        for (int n = 0; n < this.boxes.size(); n++) {
            if (n > 0) {
                sb.append(";");
            }
            sb.append(this.boxes.get(n));
        }
        sb.append("]");
        return sb.toString();
    }
}
