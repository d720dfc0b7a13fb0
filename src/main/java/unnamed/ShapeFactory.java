/*
 * Maps a shape code to a new element and remembers it as currentShape. Codes 3 and 4 both build a
 * RectElement, and 4 also passes the code to setType. An unknown code builds nothing and returns
 * the previous shape, or null before any.
 */
package unnamed;

public class ShapeFactory {
    private BaseElement currentShape = null;

    public BaseElement createShape(int shape) {

        switch (shape) {
            case 1:
                currentShape = new PathLineElement();
                break;

            case 2:
                currentShape = new LineElement();
                break;

            case 3:
                currentShape = new RectElement();
                break;

            case 4:
                currentShape = new RectElement();
                currentShape.setType(shape);
                break;

            case 5:
                currentShape = new ArrowShape();
                break;

            case 6:
                currentShape = new TextElement();
                break;

            case 7:
                currentShape = new OvalElement();
                break;

            case 8:
                currentShape = new RectShape();
                break;

            default:
                break;
        }
        return currentShape;
    }

}
