package cn.com.norverio.net.ismap.message;

import cn.com.norverio.net.ismap.Address;

/**
 *  用于描述SME端的终端编号与iSMG端用户所连接的SME端代码。编码方案同Address
 *
 */
public class SmeAddress extends Address {

    /**
     * default empty constructor
     *
     */
    public SmeAddress() {}


    /**
     *
     *  设置TON、NPI、Address信息
     *
     *  @param ton 设置地址的类型
     *  @param npi 设置底层网络所使用的数字计划
     *  @param address 终端编号
     */
    public SmeAddress(int ton, int npi, String address) {
        super(ton,npi,address);
    }

}
