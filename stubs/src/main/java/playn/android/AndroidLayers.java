/*
 * Layers kept as plain lists and fields, with no renderer and no depth ordering.
 */
package playn.android;

import java.util.ArrayList;
import java.util.List;

import playn.core.AbstractLayer;
import playn.core.GroupLayer;
import playn.core.Image;
import playn.core.ImageLayer;
import playn.core.Layer;

/**
 * Stand-in for the fork's layers (no GL renderer): a group keeps its children in order and an
 * image layer holds its image; the screen is the images of the root layer's image layers.
 */
public final class AndroidLayers {

  private AndroidLayers() {
  }

  /** A group of layers. */
  public static class Group extends AbstractLayer implements GroupLayer {
    // AbstractLayer's constructor may ask for the children before this class's fields are set.
    private List<Layer> children;

    private List<Layer> kids() {
      if (children == null) {
        children = new ArrayList<Layer>();
      }
      return children;
    }

    @Override
    public Layer get(int index) {
      return kids().get(index);
    }

    @Override
    public void add(Layer layer) {
      // A re-added child moves to the end of the list, unlike PlayN, which orders a group's
      // children by depth.
      kids().remove(layer);
      kids().add(layer);
      if (layer instanceof AbstractLayer) {
        ((AbstractLayer) layer).setParent(this);
      }
    }

    @Override
    public void addAt(Layer layer, float tx, float ty) {
      layer.setTranslation(tx, ty);
      add(layer);
    }

    @Override
    public void remove(Layer layer) {
      if (kids().remove(layer) && layer instanceof AbstractLayer) {
        ((AbstractLayer) layer).setParent(null);
      }
    }

    @Override
    public void removeAll() {
      for (Layer layer : new ArrayList<Layer>(kids())) {
        remove(layer);
      }
    }

    @Override
    public void destroyAll() {
      for (Layer layer : new ArrayList<Layer>(kids())) {
        layer.destroy();
      }
      kids().clear();
    }

    @Override
    public int size() {
      return kids().size();
    }

    @Override
    public void clear() {
      removeAll();
    }
  }

  /** A layer showing one image. */
  public static class ImageLayerImpl extends AbstractLayer implements ImageLayer {
    private Image image;
    private float width = -1;
    private float height = -1;

    public ImageLayerImpl(Image image) {
      this.image = image;
    }

    @Override
    public Image image() {
      return image;
    }

    @Override
    public ImageLayer setImage(Image image) {
      this.image = image;
      return this;
    }

    @Override
    public void setSize(float width, float height) {
      this.width = width;
      this.height = height;
    }

    @Override
    public void setWidth(float width) {
      this.width = width;
    }

    @Override
    public void setHeight(float height) {
      this.height = height;
    }

    @Override
    public void clearWidth() {
      width = -1;
    }

    @Override
    public void clearHeight() {
      height = -1;
    }

    @Override
    public float width() {
      return width >= 0 ? width : image == null ? 0 : image.width();
    }

    @Override
    public float height() {
      return height >= 0 ? height : image == null ? 0 : image.height();
    }

    @Override
    public float scaledWidth() {
      return scaleX() * width();
    }

    @Override
    public float scaledHeight() {
      return scaleY() * height();
    }
  }
}
