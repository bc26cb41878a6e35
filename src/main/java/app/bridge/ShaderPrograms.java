package app.bridge;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Shader programs the board draws with. GRAY is the sprite batch's shader with the colour turned
 * to grey, used while the board is grayed out.
 */
public class ShaderPrograms {
	/**
	 * Compiled when this class first loads, so a GL context must exist by then. The vertex alpha
	 * is scaled by 255/254, as in the batch's default shader. Grey is the luma sum 0.299 R + 0.587
	 * G + 0.114 B, so pure red becomes 0.299 grey.
	 */
	public static final ShaderProgram GRAY = new ShaderProgram(
			"attribute vec4 " + ShaderProgram.POSITION_ATTRIBUTE + ";\n"
			+ "attribute vec4 " + ShaderProgram.COLOR_ATTRIBUTE + ";\n"
			+ "attribute vec2 " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n"
			+ "uniform mat4 u_projTrans;\n"
			+ "varying vec4 v_color;\n"
			+ "varying vec2 v_texCoords;\n"
			+ "void main() {\n"
			+ "  v_color = " + ShaderProgram.COLOR_ATTRIBUTE + ";\n"
			+ "  v_color.a = v_color.a * (255.0/254.0);\n"
			+ "  v_texCoords = " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n"
			+ "  gl_Position = u_projTrans * " + ShaderProgram.POSITION_ATTRIBUTE + ";\n"
			+ "}\n",
			"#ifdef GL_ES\n"
			+ "precision mediump float;\n"
			+ "#endif\n"
			+ "varying vec4 v_color;\n"
			+ "varying vec2 v_texCoords;\n"
			+ "uniform sampler2D u_texture;\n"
			+ "void main() {\n"
			+ "  vec4 c = v_color * texture2D(u_texture, v_texCoords);\n"
			+ "  float g = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
			+ "  gl_FragColor = vec4(g, g, g, c.a);\n"
			+ "}\n");
}
