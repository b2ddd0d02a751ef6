/*
 * Stand-in for China Telecom's Egame pay SDK listener, which is not rebuilt here.
 */
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	void paySuccess(Map params);

	void payFailed(Map params, int errorInt);

	void payCancel(Map params);
}
