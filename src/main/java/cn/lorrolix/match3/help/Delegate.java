/*
 * Holds where a tutorial step should send its input: a comma-separated list of actor ids and a
 * padding string. initPadding turns the padding string into four cell counts.
 */
package cn.lorrolix.match3.help;

public class Delegate {

	private String delegateActor;  //delegateActor 参考Vscreen.findActor方法
	
	private String padding;  //相对坐标上下左右
	
	/**
	 * Cell counts, filled by initPadding and used by HelpContainer to widen the click area around
	 * the step's position.
	 */
	public int paddingBottom;
	
	public int paddingLeft;
	
	public int paddingRight;
	
	public int paddingTop;
	
	public String getDelegateActor() {
		return delegateActor;
	}

	public String getPadding() {
		return padding;
	}

	public int getPaddingBottom() {
		return paddingBottom;
	}

	public int getPaddingLeft() {
		return paddingLeft;
	}
	
	

	public int getPaddingRight() {
		return paddingRight;
	}

	public int getPaddingTop() {
		return paddingTop;
	}

	/**
	 * 此方法必须在所有数据加载完成后执行
	 */
	public void initPadding(){
		// Expects "top,bottom,left,right" integers, for example "1,0,2,2" gives top 1, bottom 0,
		// left 2, right 2; fewer than four parts or text that is not a plain integer throws, and a
		// null padding leaves the fields unchanged.
		if(this.padding != null){
			String[] spaces = padding.split(",");
			this.paddingTop = Integer.parseInt(spaces[0]);
			this.paddingBottom = Integer.parseInt(spaces[1]);
			this.paddingLeft = Integer.parseInt(spaces[2]);
			this.paddingRight = Integer.parseInt(spaces[3]);
		}
	}

	public void setDelegateActor(String delegateActor) {
		this.delegateActor = delegateActor;
	}

	public void setPadding(String padding) {
		this.padding = padding;
	}

	public void setPaddingBottom(int paddingBottom) {
		this.paddingBottom = paddingBottom;
	}

	public void setPaddingLeft(int paddingLeft) {
		this.paddingLeft = paddingLeft;
	}

	public void setPaddingRight(int paddingRight) {
		this.paddingRight = paddingRight;
	}

	public void setPaddingTop(int paddingTop) {
		this.paddingTop = paddingTop;
	}

	@Override
	public String toString() {
		return "Delegete{" +
				"delegateActor='" + delegateActor + '\'' +
				", padding='" + padding + '\'' +
				", paddingTop=" + paddingTop +
				", paddingBottom=" + paddingBottom +
				", paddingLeft=" + paddingLeft +
				", paddingRight=" + paddingRight +
				'}';
	}
}
