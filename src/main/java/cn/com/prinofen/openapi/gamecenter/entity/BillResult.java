package cn.com.prinofen.openapi.gamecenter.entity;

/**
 * One line of a game bill: the debtor owes the creditor amount.
 */
public class BillResult {
	private String creditor;
	private String debtor;
	private int amount;

	/**
	 * No checks are made: null ids and zero or negative amounts are stored as given.
	 */
	public BillResult(String creditor, String debtor, int amount) {
		this.creditor = creditor;
		this.debtor = debtor;
		this.amount = amount;
	}

	public String getCreditor() {
		return creditor;
	}

	public String getDebtor() {
		return debtor;
	}

	public int getAmount() {
		return amount;
	}
}
