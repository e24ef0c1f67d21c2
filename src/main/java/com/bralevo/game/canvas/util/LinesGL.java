/*
 * Draws a thick line segment as six indexed triangles through a shared masked shader, with the
 * fill color as the line color. The geometry is a rectangle of the given width that reaches half
 * the width past each endpoint. Along its length, texture u runs 0, 0.5, 0.5, 1, and across it v
 * runs from 0 on one side to 1 on the other.
 */
package com.bralevo.game.canvas.util;

import com.bralevo.game.canvas.shaders.MaskedTrisShader;

import playn.core.PlayN;
import playn.core.Surface;
import playn.core.gl.GLShader;

import pythagoras.f.Vector;

public class LinesGL
{
	/**
	 * Created when the class loads, so PlayN graphics must already be initialised by then.
	 */
	static GLShader shader = new MaskedTrisShader(PlayN.graphics().ctx());

	protected void drawLine2(Surface c, float x0, float y0, float x1, float y1, int color, int w) {

		c.setFillColor(color);
		
		c.setShader(shader);

		float[] vertices = verticesForSingleLine(x0,y0,x1,y1,w);
		float[] texels = texelsForSingleLine();
		int[] indices = indicesForSingleLine();
		
		c.fillTriangles(vertices, texels, indices);
		
		// Clearing the shader afterwards puts later fills back on the surface's default shader.
		c.setShader(null);
		
	}
	
	private float[] verticesForSingleLine(
			float x0, 
			float y0, 
			float x1, 
			float y1, 
			float width) 
	{

		// Swapping the endpoints makes x0 <= x1, so the vertex order does not depend on which end
		// was passed first.
		if (x1<x0) {
			float temp = x0;
			x0 = x1;
			x1 = temp;
			
			temp = y0;
			y0 = y1;
			y1 = temp;
		}
		
		Vector a = new Vector(x0,y0);
		Vector b = new Vector(x1,y1);
		
		Vector E = new Vector(b);
		// For a=(0,0), b=(10,0) and width 4, E is (2,0) and N is (0,2), so the corners run from
		// (-2,-2) and (-2,2) to (12,-2) and (12,2).
		E = E.subtract(a).normalizeLocal().scale(width / 2.0f);
		Vector N = new Vector(-E.y(), E.x());// normal
		Vector S = N.negate(); // inverse normal
		
		Vector NE = N.add(E);
		Vector NW = N.subtract(E);
		Vector SW = NE.negate();
		Vector SE = NW.negate();

		int verticesCount = 8;
		Vector[] points = new Vector[verticesCount];
		
		points[0] = a.add(SW);
		points[1] = a.add(NW);
		points[2] = a.add(S);
		points[3] = a.add(N);
		
		points[4] = b.add(S);
		points[5] = b.add(N);
		points[6] = b.add(SE);
		points[7] = b.add(NE);
		
		int coordsCount = 2;
		int floatsCount = verticesCount * coordsCount;
		float[] vertices = new float[floatsCount];
		
		for (int i=0;i < verticesCount; i++) {
			
			int xOffset = i * coordsCount + 0;
			int yOffset = i * coordsCount + 1;
			
			Vector p = points[i];
			
			vertices[xOffset] = p.x();
			vertices[yOffset] = p.y();
			
		}
		
		return vertices;
		
	}	
	
	private int[] indicesForSingleLine() 
	{

		 int trianglesCount = 6;
		 int indicesPerTriangle = 3;
		 int indicesCount = trianglesCount * indicesPerTriangle;
		 
		 int[] indices = new int[indicesCount];
		 
		 for (int i=0; i<trianglesCount; i++) {
			 
			 // Consecutive triples (0,1,2), (1,2,3) up to (5,6,7) cover all eight vertices like a
			 // triangle strip.
			 indices[i * indicesPerTriangle + 0] = i;
			 indices[i * indicesPerTriangle + 1] = i + 1;
			 indices[i * indicesPerTriangle + 2] = i + 2;
			 
		 }

		return indices;
	}
	
	private float[] texelsForSingleLine() 
	{	
		
		int verticesCount = 8;
		
		int coordsCount = 2;
		int floatsCount = verticesCount * coordsCount;
		
		float[] texCoords = new float[floatsCount];
		
		texCoords[0] = 0f;
		texCoords[1] = 0f;
		
		texCoords[2] = 0f;
		texCoords[3] = 1f;
		
		texCoords[4] = 0.5f;
		texCoords[5] = 0f;
		
		texCoords[6] = 0.5f;
		texCoords[7] = 1f;
		
		texCoords[8] = 0.5f;
		texCoords[9] = 0f;
		
		texCoords[10] = 0.5f;
		texCoords[11] = 1f;
		
		texCoords[12] = 1f;
		texCoords[13] = 0f;
		
		texCoords[14] = 1f;
		texCoords[15] = 1f;

		return texCoords;
	}	

}
