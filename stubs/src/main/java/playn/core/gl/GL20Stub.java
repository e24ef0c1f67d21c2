/*
 * Every method here either has an empty body or returns a fixed 0, false or null, and no GL state
 * is kept between calls. So glGen calls leave the caller's id arrays unchanged, and glCreateShader
 * and glCreateProgram give 0, the id OpenGL reserves for no object. glGetError gives 0, which is
 * GL_NO_ERROR, so error checks pass. glCheckFramebufferStatus also gives 0, not
 * GL_FRAMEBUFFER_COMPLETE. The string info-log and glGetString forms give null rather than an
 * empty string.
 */
package playn.core.gl;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

/**
 * Stand-in for the PlayN fork's GL20Stub (not in the served playn-core 1.9): a GL20 that draws
 * nothing, for running without a GL context. Queries answer 0, false, null or empty.
 */
public class GL20Stub implements GL20 {

  @Override
  public java.lang.String getPlatformGLExtensions() {
    return null;
  }

  @Override
  public int getSwapInterval() {
    return 0;
  }

  @Override
  public void glActiveTexture(int a0) {
  }

  @Override
  public void glAttachShader(int a0, int a1) {
  }

  @Override
  public void glBindAttribLocation(int a0, int a1, java.lang.String a2) {
  }

  @Override
  public void glBindBuffer(int a0, int a1) {
  }

  @Override
  public void glBindFramebuffer(int a0, int a1) {
  }

  @Override
  public void glBindRenderbuffer(int a0, int a1) {
  }

  @Override
  public void glBindTexture(int a0, int a1) {
  }

  @Override
  public void glBlendColor(float a0, float a1, float a2, float a3) {
  }

  @Override
  public void glBlendEquation(int a0) {
  }

  @Override
  public void glBlendEquationSeparate(int a0, int a1) {
  }

  @Override
  public void glBlendFunc(int a0, int a1) {
  }

  @Override
  public void glBlendFuncSeparate(int a0, int a1, int a2, int a3) {
  }

  @Override
  public void glBufferData(int a0, int a1, java.nio.Buffer a2, int a3) {
  }

  @Override
  public void glBufferSubData(int a0, int a1, int a2, java.nio.Buffer a3) {
  }

  @Override
  public int glCheckFramebufferStatus(int a0) {
    return 0;
  }

  @Override
  public void glClear(int a0) {
  }

  @Override
  public void glClearColor(float a0, float a1, float a2, float a3) {
  }

  @Override
  public void glClearDepth(double a0) {
  }

  @Override
  public void glClearDepthf(float a0) {
  }

  @Override
  public void glClearStencil(int a0) {
  }

  @Override
  public void glColorMask(boolean a0, boolean a1, boolean a2, boolean a3) {
  }

  @Override
  public void glCompileShader(int a0) {
  }

  @Override
  public void glCompressedTexImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, java.nio.Buffer a7) {
  }

  @Override
  public void glCompressedTexImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7) {
  }

  @Override
  public void glCompressedTexImage3D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, java.nio.Buffer a8) {
  }

  @Override
  public void glCompressedTexImage3D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8) {
  }

  @Override
  public void glCompressedTexSubImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, java.nio.Buffer a8) {
  }

  @Override
  public void glCompressedTexSubImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8) {
  }

  @Override
  public void glCompressedTexSubImage3D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, java.nio.Buffer a10) {
  }

  @Override
  public void glCompressedTexSubImage3D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10) {
  }

  @Override
  public void glCopyTexImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7) {
  }

  @Override
  public void glCopyTexSubImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7) {
  }

  @Override
  public void glCopyTexSubImage3D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8) {
  }

  @Override
  public int glCreateProgram() {
    return 0;
  }

  @Override
  public int glCreateShader(int a0) {
    return 0;
  }

  @Override
  public void glCullFace(int a0) {
  }

  @Override
  public void glDeleteBuffers(int a0, int[] a1, int a2) {
  }

  @Override
  public void glDeleteBuffers(int a0, java.nio.IntBuffer a1) {
  }

  @Override
  public void glDeleteFramebuffers(int a0, int[] a1, int a2) {
  }

  @Override
  public void glDeleteFramebuffers(int a0, java.nio.IntBuffer a1) {
  }

  @Override
  public void glDeleteProgram(int a0) {
  }

  @Override
  public void glDeleteRenderbuffers(int a0, int[] a1, int a2) {
  }

  @Override
  public void glDeleteRenderbuffers(int a0, java.nio.IntBuffer a1) {
  }

  @Override
  public void glDeleteShader(int a0) {
  }

  @Override
  public void glDeleteTextures(int a0, int[] a1, int a2) {
  }

  @Override
  public void glDeleteTextures(int a0, java.nio.IntBuffer a1) {
  }

  @Override
  public void glDepthFunc(int a0) {
  }

  @Override
  public void glDepthMask(boolean a0) {
  }

  @Override
  public void glDepthRange(double a0, double a1) {
  }

  @Override
  public void glDepthRangef(float a0, float a1) {
  }

  @Override
  public void glDetachShader(int a0, int a1) {
  }

  @Override
  public void glDisable(int a0) {
  }

  @Override
  public void glDisableVertexAttribArray(int a0) {
  }

  @Override
  public void glDrawArrays(int a0, int a1, int a2) {
  }

  @Override
  public void glDrawElements(int a0, int a1, int a2, java.nio.Buffer a3) {
  }

  @Override
  public void glDrawElements(int a0, int a1, int a2, int a3) {
  }

  @Override
  public void glEnable(int a0) {
  }

  @Override
  public void glEnableVertexAttribArray(int a0) {
  }

  @Override
  public void glFinish() {
  }

  @Override
  public void glFlush() {
  }

  @Override
  public void glFramebufferRenderbuffer(int a0, int a1, int a2, int a3) {
  }

  @Override
  public void glFramebufferTexture2D(int a0, int a1, int a2, int a3, int a4) {
  }

  @Override
  public void glFramebufferTexture3D(int a0, int a1, int a2, int a3, int a4, int a5) {
  }

  @Override
  public void glFrontFace(int a0) {
  }

  @Override
  public void glGenBuffers(int a0, int[] a1, int a2) {
  }

  @Override
  public void glGenBuffers(int a0, java.nio.IntBuffer a1) {
  }

  @Override
  public void glGenerateMipmap(int a0) {
  }

  @Override
  public void glGenFramebuffers(int a0, int[] a1, int a2) {
  }

  @Override
  public void glGenFramebuffers(int a0, java.nio.IntBuffer a1) {
  }

  @Override
  public void glGenRenderbuffers(int a0, int[] a1, int a2) {
  }

  @Override
  public void glGenRenderbuffers(int a0, java.nio.IntBuffer a1) {
  }

  @Override
  public void glGenTextures(int a0, int[] a1, int a2) {
  }

  @Override
  public void glGenTextures(int a0, java.nio.IntBuffer a1) {
  }

  @Override
  public void glGetActiveAttrib(int a0, int a1, int a2, int[] a3, int a4, int[] a5, int a6, int[] a7, int a8, byte[] a9, int a10) {
  }

  @Override
  public void glGetActiveAttrib(int a0, int a1, int a2, java.nio.IntBuffer a3, java.nio.IntBuffer a4, java.nio.IntBuffer a5, java.nio.ByteBuffer a6) {
  }

  @Override
  public void glGetActiveUniform(int a0, int a1, int a2, int[] a3, int a4, int[] a5, int a6, int[] a7, int a8, byte[] a9, int a10) {
  }

  @Override
  public void glGetActiveUniform(int a0, int a1, int a2, java.nio.IntBuffer a3, java.nio.IntBuffer a4, java.nio.IntBuffer a5, java.nio.ByteBuffer a6) {
  }

  @Override
  public void glGetAttachedShaders(int a0, int a1, int[] a2, int a3, int[] a4, int a5) {
  }

  @Override
  public void glGetAttachedShaders(int a0, int a1, java.nio.IntBuffer a2, java.nio.IntBuffer a3) {
  }

  @Override
  public int glGetAttribLocation(int a0, java.lang.String a1) {
    return 0;
  }

  @Override
  public boolean glGetBoolean(int a0) {
    return false;
  }

  @Override
  public void glGetBooleanv(int a0, byte[] a1, int a2) {
  }

  @Override
  public void glGetBooleanv(int a0, java.nio.ByteBuffer a1) {
  }

  @Override
  public int glGetBoundBuffer(int a0) {
    return 0;
  }

  @Override
  public void glGetBufferParameteriv(int a0, int a1, int[] a2, int a3) {
  }

  @Override
  public void glGetBufferParameteriv(int a0, int a1, java.nio.IntBuffer a2) {
  }

  @Override
  public int glGetError() {
    return 0;
  }

  @Override
  public float glGetFloat(int a0) {
    return 0;
  }

  @Override
  public void glGetFloatv(int a0, float[] a1, int a2) {
  }

  @Override
  public void glGetFloatv(int a0, java.nio.FloatBuffer a1) {
  }

  @Override
  public void glGetFramebufferAttachmentParameteriv(int a0, int a1, int a2, int[] a3, int a4) {
  }

  @Override
  public void glGetFramebufferAttachmentParameteriv(int a0, int a1, int a2, java.nio.IntBuffer a3) {
  }

  @Override
  public int glGetInteger(int a0) {
    return 0;
  }

  @Override
  public void glGetIntegerv(int a0, int[] a1, int a2) {
  }

  @Override
  public void glGetIntegerv(int a0, java.nio.IntBuffer a1) {
  }

  @Override
  public void glGetProgramBinary(int a0, int a1, int[] a2, int a3, int[] a4, int a5, java.nio.Buffer a6) {
  }

  @Override
  public void glGetProgramBinary(int a0, int a1, java.nio.IntBuffer a2, java.nio.IntBuffer a3, java.nio.Buffer a4) {
  }

  @Override
  public void glGetProgramInfoLog(int a0, int a1, int[] a2, int a3, byte[] a4, int a5) {
  }

  @Override
  public void glGetProgramInfoLog(int a0, int a1, java.nio.IntBuffer a2, java.nio.ByteBuffer a3) {
  }

  @Override
  public java.lang.String glGetProgramInfoLog(int a0) {
    return null;
  }

  @Override
  public void glGetProgramiv(int a0, int a1, int[] a2, int a3) {
  }

  @Override
  public void glGetProgramiv(int a0, int a1, java.nio.IntBuffer a2) {
  }

  @Override
  public void glGetRenderbufferParameteriv(int a0, int a1, int[] a2, int a3) {
  }

  @Override
  public void glGetRenderbufferParameteriv(int a0, int a1, java.nio.IntBuffer a2) {
  }

  @Override
  public void glGetShaderInfoLog(int a0, int a1, int[] a2, int a3, byte[] a4, int a5) {
  }

  @Override
  public void glGetShaderInfoLog(int a0, int a1, java.nio.IntBuffer a2, java.nio.ByteBuffer a3) {
  }

  @Override
  public java.lang.String glGetShaderInfoLog(int a0) {
    return null;
  }

  @Override
  public void glGetShaderiv(int a0, int a1, int[] a2, int a3) {
  }

  @Override
  public void glGetShaderiv(int a0, int a1, java.nio.IntBuffer a2) {
  }

  @Override
  public void glGetShaderPrecisionFormat(int a0, int a1, int[] a2, int a3, int[] a4, int a5) {
  }

  @Override
  public void glGetShaderPrecisionFormat(int a0, int a1, java.nio.IntBuffer a2, java.nio.IntBuffer a3) {
  }

  @Override
  public void glGetShaderSource(int a0, int a1, int[] a2, int a3, byte[] a4, int a5) {
  }

  @Override
  public void glGetShaderSource(int a0, int a1, java.nio.IntBuffer a2, java.nio.ByteBuffer a3) {
  }

  @Override
  public java.lang.String glGetString(int a0) {
    return null;
  }

  @Override
  public void glGetTexParameterfv(int a0, int a1, float[] a2, int a3) {
  }

  @Override
  public void glGetTexParameterfv(int a0, int a1, java.nio.FloatBuffer a2) {
  }

  @Override
  public void glGetTexParameteriv(int a0, int a1, int[] a2, int a3) {
  }

  @Override
  public void glGetTexParameteriv(int a0, int a1, java.nio.IntBuffer a2) {
  }

  @Override
  public void glGetUniformfv(int a0, int a1, float[] a2, int a3) {
  }

  @Override
  public void glGetUniformfv(int a0, int a1, java.nio.FloatBuffer a2) {
  }

  @Override
  public void glGetUniformiv(int a0, int a1, int[] a2, int a3) {
  }

  @Override
  public void glGetUniformiv(int a0, int a1, java.nio.IntBuffer a2) {
  }

  @Override
  public int glGetUniformLocation(int a0, java.lang.String a1) {
    return 0;
  }

  @Override
  public void glGetVertexAttribfv(int a0, int a1, float[] a2, int a3) {
  }

  @Override
  public void glGetVertexAttribfv(int a0, int a1, java.nio.FloatBuffer a2) {
  }

  @Override
  public void glGetVertexAttribiv(int a0, int a1, int[] a2, int a3) {
  }

  @Override
  public void glGetVertexAttribiv(int a0, int a1, java.nio.IntBuffer a2) {
  }

  @Override
  public void glHint(int a0, int a1) {
  }

  @Override
  public boolean glIsBuffer(int a0) {
    return false;
  }

  @Override
  public boolean glIsEnabled(int a0) {
    return false;
  }

  @Override
  public boolean glIsFramebuffer(int a0) {
    return false;
  }

  @Override
  public boolean glIsProgram(int a0) {
    return false;
  }

  @Override
  public boolean glIsRenderbuffer(int a0) {
    return false;
  }

  @Override
  public boolean glIsShader(int a0) {
    return false;
  }

  @Override
  public boolean glIsTexture(int a0) {
    return false;
  }

  @Override
  public boolean glIsVBOArrayEnabled() {
    return false;
  }

  @Override
  public boolean glIsVBOElementEnabled() {
    return false;
  }

  @Override
  public void glLineWidth(float a0) {
  }

  @Override
  public void glLinkProgram(int a0) {
  }

  @Override
  public java.nio.ByteBuffer glMapBuffer(int a0, int a1) {
    return null;
  }

  @Override
  public void glPixelStorei(int a0, int a1) {
  }

  @Override
  public void glPolygonOffset(float a0, float a1) {
  }

  @Override
  public void glProgramBinary(int a0, int a1, java.nio.Buffer a2, int a3) {
  }

  @Override
  public void glReadPixels(int a0, int a1, int a2, int a3, int a4, int a5, java.nio.Buffer a6) {
  }

  @Override
  public void glReadPixels(int a0, int a1, int a2, int a3, int a4, int a5, int a6) {
  }

  @Override
  public void glReleaseShaderCompiler() {
  }

  @Override
  public void glRenderbufferStorage(int a0, int a1, int a2, int a3) {
  }

  @Override
  public void glSampleCoverage(float a0, boolean a1) {
  }

  @Override
  public void glScissor(int a0, int a1, int a2, int a3) {
  }

  @Override
  public void glShaderBinary(int a0, int[] a1, int a2, int a3, java.nio.Buffer a4, int a5) {
  }

  @Override
  public void glShaderBinary(int a0, java.nio.IntBuffer a1, int a2, java.nio.Buffer a3, int a4) {
  }

  @Override
  public void glShaderSource(int a0, int a1, java.lang.String[] a2, int[] a3, int a4) {
  }

  @Override
  public void glShaderSource(int a0, int a1, java.lang.String[] a2, java.nio.IntBuffer a3) {
  }

  @Override
  public void glShaderSource(int a0, java.lang.String a1) {
  }

  @Override
  public void glStencilFunc(int a0, int a1, int a2) {
  }

  @Override
  public void glStencilFuncSeparate(int a0, int a1, int a2, int a3) {
  }

  @Override
  public void glStencilMask(int a0) {
  }

  @Override
  public void glStencilMaskSeparate(int a0, int a1) {
  }

  @Override
  public void glStencilOp(int a0, int a1, int a2) {
  }

  @Override
  public void glStencilOpSeparate(int a0, int a1, int a2, int a3) {
  }

  @Override
  public void glTexImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, java.nio.Buffer a8) {
  }

  @Override
  public void glTexImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8) {
  }

  @Override
  public void glTexImage3D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, java.nio.Buffer a9) {
  }

  @Override
  public void glTexImage3D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9) {
  }

  @Override
  public void glTexParameterf(int a0, int a1, float a2) {
  }

  @Override
  public void glTexParameterfv(int a0, int a1, float[] a2, int a3) {
  }

  @Override
  public void glTexParameterfv(int a0, int a1, java.nio.FloatBuffer a2) {
  }

  @Override
  public void glTexParameteri(int a0, int a1, int a2) {
  }

  @Override
  public void glTexParameteriv(int a0, int a1, int[] a2, int a3) {
  }

  @Override
  public void glTexParameteriv(int a0, int a1, java.nio.IntBuffer a2) {
  }

  @Override
  public void glTexSubImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, java.nio.Buffer a8) {
  }

  @Override
  public void glTexSubImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8) {
  }

  @Override
  public void glTexSubImage3D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, java.nio.Buffer a10) {
  }

  @Override
  public void glTexSubImage3D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10) {
  }

  @Override
  public void glUniform1f(int a0, float a1) {
  }

  @Override
  public void glUniform1fv(int a0, int a1, float[] a2, int a3) {
  }

  @Override
  public void glUniform1fv(int a0, int a1, java.nio.FloatBuffer a2) {
  }

  @Override
  public void glUniform1i(int a0, int a1) {
  }

  @Override
  public void glUniform1iv(int a0, int a1, int[] a2, int a3) {
  }

  @Override
  public void glUniform1iv(int a0, int a1, java.nio.IntBuffer a2) {
  }

  @Override
  public void glUniform2f(int a0, float a1, float a2) {
  }

  @Override
  public void glUniform2fv(int a0, int a1, float[] a2, int a3) {
  }

  @Override
  public void glUniform2fv(int a0, int a1, java.nio.FloatBuffer a2) {
  }

  @Override
  public void glUniform2i(int a0, int a1, int a2) {
  }

  @Override
  public void glUniform2iv(int a0, int a1, int[] a2, int a3) {
  }

  @Override
  public void glUniform2iv(int a0, int a1, java.nio.IntBuffer a2) {
  }

  @Override
  public void glUniform3f(int a0, float a1, float a2, float a3) {
  }

  @Override
  public void glUniform3fv(int a0, int a1, float[] a2, int a3) {
  }

  @Override
  public void glUniform3fv(int a0, int a1, java.nio.FloatBuffer a2) {
  }

  @Override
  public void glUniform3i(int a0, int a1, int a2, int a3) {
  }

  @Override
  public void glUniform3iv(int a0, int a1, int[] a2, int a3) {
  }

  @Override
  public void glUniform3iv(int a0, int a1, java.nio.IntBuffer a2) {
  }

  @Override
  public void glUniform4f(int a0, float a1, float a2, float a3, float a4) {
  }

  @Override
  public void glUniform4fv(int a0, int a1, float[] a2, int a3) {
  }

  @Override
  public void glUniform4fv(int a0, int a1, java.nio.FloatBuffer a2) {
  }

  @Override
  public void glUniform4i(int a0, int a1, int a2, int a3, int a4) {
  }

  @Override
  public void glUniform4iv(int a0, int a1, int[] a2, int a3) {
  }

  @Override
  public void glUniform4iv(int a0, int a1, java.nio.IntBuffer a2) {
  }

  @Override
  public void glUniformMatrix2fv(int a0, int a1, boolean a2, float[] a3, int a4) {
  }

  @Override
  public void glUniformMatrix2fv(int a0, int a1, boolean a2, java.nio.FloatBuffer a3) {
  }

  @Override
  public void glUniformMatrix3fv(int a0, int a1, boolean a2, float[] a3, int a4) {
  }

  @Override
  public void glUniformMatrix3fv(int a0, int a1, boolean a2, java.nio.FloatBuffer a3) {
  }

  @Override
  public void glUniformMatrix4fv(int a0, int a1, boolean a2, float[] a3, int a4) {
  }

  @Override
  public void glUniformMatrix4fv(int a0, int a1, boolean a2, java.nio.FloatBuffer a3) {
  }

  @Override
  public boolean glUnmapBuffer(int a0) {
    return false;
  }

  @Override
  public void glUseProgram(int a0) {
  }

  @Override
  public void glValidateProgram(int a0) {
  }

  @Override
  public void glVertexAttrib1f(int a0, float a1) {
  }

  @Override
  public void glVertexAttrib1fv(int a0, float[] a1, int a2) {
  }

  @Override
  public void glVertexAttrib1fv(int a0, java.nio.FloatBuffer a1) {
  }

  @Override
  public void glVertexAttrib2f(int a0, float a1, float a2) {
  }

  @Override
  public void glVertexAttrib2fv(int a0, float[] a1, int a2) {
  }

  @Override
  public void glVertexAttrib2fv(int a0, java.nio.FloatBuffer a1) {
  }

  @Override
  public void glVertexAttrib3f(int a0, float a1, float a2, float a3) {
  }

  @Override
  public void glVertexAttrib3fv(int a0, float[] a1, int a2) {
  }

  @Override
  public void glVertexAttrib3fv(int a0, java.nio.FloatBuffer a1) {
  }

  @Override
  public void glVertexAttrib4f(int a0, float a1, float a2, float a3, float a4) {
  }

  @Override
  public void glVertexAttrib4fv(int a0, float[] a1, int a2) {
  }

  @Override
  public void glVertexAttrib4fv(int a0, java.nio.FloatBuffer a1) {
  }

  @Override
  public void glVertexAttribPointer(int a0, int a1, int a2, boolean a3, int a4, java.nio.Buffer a5) {
  }

  @Override
  public void glVertexAttribPointer(int a0, int a1, int a2, boolean a3, int a4, int a5) {
  }

  @Override
  public void glViewport(int a0, int a1, int a2, int a3) {
  }

  @Override
  public boolean hasGLSL() {
    return false;
  }

  @Override
  public boolean isExtensionAvailable(java.lang.String a0) {
    return false;
  }

  @Override
  public boolean isFunctionAvailable(java.lang.String a0) {
    return false;
  }

}
