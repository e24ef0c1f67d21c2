package playn.core;

/**
 * Stand-in: the PlayN fork's font metrics (not in the served 1.9 jar), in pixels.
 */
public interface FontMetrics {

  float height();

  float ascent();

  float descent();

  float leading();

  /** Width of the letter M. */
  float emwidth();

  /** Width of a space. */
  float scwidth();
}
