package vivo.sdk;

/**
 * Immutable order fields, all strings as sent to the cashier. orderAmount is in fen, so a 6-yuan
 * item is "600".
 */
public class OrderItem {
	public final String cpOrderNumber;
	public final String productId;
	public final String notifyUrl;
	public final String orderAmount; // 分
	public final String productName;
	public final String productDesc;
	public final RoleInfoBean roleInfoBean;

	public OrderItem(String cpOrderNumber, String productId, String notifyUrl, String orderAmount,
			String productName, String productDesc, RoleInfoBean roleInfoBean) {
		this.cpOrderNumber = cpOrderNumber;
		this.productId = productId;
		this.notifyUrl = notifyUrl;
		this.orderAmount = orderAmount;
		this.productName = productName;
		this.productDesc = productDesc;
		this.roleInfoBean = roleInfoBean;
	}
}
