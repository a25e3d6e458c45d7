/*
 * Turns XML replies about the indoor device into app values: a smart lock list, QR unlock
 * settings, the current scene mode, a zone status string, per-area delay limits and an armed flag.
 * Every parser reads through parseText, which rejects DOCTYPE declarations and resolves external
 * entities to empty input. Element text is read through getElementValue, which yields mErrorDesc
 * for a missing element. Each parser reports failure in its own way: by returning null or false,
 * or by leaving its target unchanged. The QR parser stores its values into the
 * TwoDimensionUnlockConfigBusiness singleton instead of returning them.
 */
package com.dalsabex.visualintercom.business.indoordevice;

import android.text.TextUtils;

import com.dalsabex.visualintercom.base.constant.ConfigConstant;
import com.dalsabex.visualintercom.business.twoDimensionUnlock.TwoDimensionUnlockConfigBusiness;
import com.dalsabex.visualintercom.entity.device.DefenceArea;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.entity.device.SmartLock;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class IndoorDeviceXmlParse
{
    private static final String TAG = "XMLParse";

    // 错误码
    public static int mErrorCode = 0;

    // 错误描述
    public static String mErrorDesc = "";

    /**
     * 门锁信息 XML 解析
     *
     * @param input XML 格式文本
     * @return 分析后门锁列表
     */
    public static ArrayList<SmartLock> parseSmartLockInfoXml(String input)
    {
        // An empty list means the reply had no LockParam entries; null means the text could not be
        // parsed.
        ArrayList<SmartLock> smartLockList = new ArrayList<SmartLock>();
        try {
            Document doc = parseText(input);
            if (doc != null) {
                Element root = doc.getRootElement();
                if (root != null) {
                    // Each LockParam child becomes one SmartLock, in document order.
                    List<?> lockParams = root.elements("LockParam");
                    for (Object lockParam : lockParams) {
                        Element lockParamElement = (Element) lockParam;
                        String lockIndex = getElementValue(lockParamElement
                                .element("lockID"));
                        String lockName = getElementValue(lockParamElement
                                .element("lockName"));

                        SmartLock smartLock = new SmartLock();
                        // A non-numeric lockID makes parseInt throw NumberFormatException out of
                        // this method, since only DocumentException is caught.
                        smartLock.setLockId(Integer.parseInt(lockIndex));
                        smartLock.setLockName(lockName);
                        smartLockList.add(smartLock);
                    }
                } else {
                    smartLockList = null;
                }
            } else {
                smartLockList = null;
            }
        } catch (DocumentException e) {
            smartLockList = null;
        }
        return smartLockList;
    }

    /**
     * 二维码开锁信息 XML 解析
     *
     * @param input XML 格式文本
     * @return 解析结果
     */
    public static boolean parseUnlockQRCodeInfoXml(String input) {
        // Stays false unless all four fields are present and non-empty; in that case nothing is
        // stored.
        boolean result = false;
        try {
            Document doc = parseText(input);
            if (doc != null) {
                Element root = doc.getRootElement();
                if (root != null) {
                    // Fields are checked in the order cardNo, generateTime, encryptionKey,
                    // initializationVector, and the first missing or empty one ends the chain.
                    Element cardNoElemnet = root.element("cardNo");
                    if (cardNoElemnet != null) {
                        String cardNo = getElementValue(cardNoElemnet);
                        if (!TextUtils.isEmpty(cardNo)) {
                            Element generateTimeElemnet = root
                                    .element("generateTime");
                            if (generateTimeElemnet != null) {
                                String generateTime = getElementValue(generateTimeElemnet);
                                if (!TextUtils.isEmpty(generateTime)) {
                                    Element encryptionKeyElemnet = root
                                            .element("encryptionKey");
                                    if (encryptionKeyElemnet != null) {
                                        String encryptionKey = getElementValue(encryptionKeyElemnet);
                                        if (!TextUtils.isEmpty(encryptionKey)) {
                                            Element initializationVectorElemnet = root
                                                    .element("initializationVector");
                                            if (initializationVectorElemnet != null) {
                                                String initializationVector = getElementValue(initializationVectorElemnet);
                                                if (!TextUtils
                                                        .isEmpty(initializationVector)) {
                                                    // The values are written only here, after all four
                                                    // have been checked, so a partial reply never
                                                    // overwrites part of the stored unlock settings.
                                                    result = true;
                                                    TwoDimensionUnlockConfigBusiness
                                                            .getInstance()
                                                            .setCardNo(cardNo);
                                                    TwoDimensionUnlockConfigBusiness
                                                            .getInstance()
                                                            .setGenerateTime(
                                                                    generateTime);
                                                    TwoDimensionUnlockConfigBusiness
                                                            .getInstance()
                                                            .setKey(encryptionKey);
                                                    TwoDimensionUnlockConfigBusiness
                                                            .getInstance()
                                                            .setVector(initializationVector);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (DocumentException e) {
        }
        // A parse error also returns false without storing anything.
        return result;
    }

    /**
     * 场景模式 XML 解析
     *
     * @param input XML 格式文本
     * @return 分析后的场景模式
     */
    public static ConfigConstant.SCENE_TYPE parseSceneModeXml(String input) {
        // Null when nowMode is missing or unrecognised, or when the text fails to parse.
        ConfigConstant.SCENE_TYPE sceneMode = null;
        try {
            Document doc = parseText(input);
            if (doc != null) {
                Element root = doc.getRootElement();
                if (root != null) {
                    Element nowModeElemnet = root.element("nowMode");
                    if (nowModeElemnet != null) {
                        String nowMode = getElementValue(nowModeElemnet);
                        // The match is case-sensitive: atHome, goOut, goToBed and custom map to
                        // the home, outdoor, sleep and custom scenes.
                        if (nowMode.equals("atHome")) {
                            sceneMode = ConfigConstant.SCENE_TYPE.SCENE_HOME;
                        } else if (nowMode.equals("goOut")) {
                            sceneMode = ConfigConstant.SCENE_TYPE.SCENE_OUTDOOR;
                        } else if (nowMode.equals("goToBed")) {
                            sceneMode = ConfigConstant.SCENE_TYPE.SCENE_SLEEP;
                        } else if (nowMode.equals("custom")) {
                            sceneMode = ConfigConstant.SCENE_TYPE.SCENE_CUSTOM;
                        }
                    }
                }
            }
        } catch (DocumentException e) {
            sceneMode = null;
        }
        return sceneMode;
    }

    /*
     * 布防区域-防区布防状态（按场景类型分类） XML 解析
     *
     * @param input XML 格式文本
     * @return 分析后的防区布防状态
     */
    public static String parseDeployAreaStatusXml(String input)
    {
        // Returns the zoneEnable text unchanged for the caller to interpret; null if the element
        // is absent or parsing fails.
        String deployStatus = null;
        try {
            Document doc = parseText(input);
            if (doc != null) {
                Element root = doc.getRootElement();
                if (root != null) {
                    Element status = root.element("zoneEnable");
                    if (status != null) {
                        deployStatus = getElementValue(status);
                    }
                }
            }
        } catch (DocumentException e) {
            deployStatus = null;
        }
        return deployStatus;
    }

    /**
     * 布防区域-防区延时能力 XML 解析，更新各防区的进入/外出延时最大时长
     *
     * @param input XML 格式文本
     * @param indoorDevice 对讲设备
     */
    public static void parseDeployAreaAbilityXml(String input , IndoorDevice indoorDevice)
    {
        // Parse errors are swallowed, leaving every defence area as it was.
        try {
            Document doc = parseText(input);
            if (doc != null) {
                Element root = doc.getRootElement();
                if (root != null) {
                    // ZoneCfg entries are matched to defence areas by position, and entries past
                    // the last area are ignored. For example, three entries over two areas update
                    // only the first two.
                    List<?> zoneCfgList = root.elements("ZoneCfg");
                    int index = 0;
                    for (Object zone : zoneCfgList) {
                        // The device's area list is fetched again for each check and lookup;
                        // indoorDevice must not be null once any ZoneCfg exists.
                        if(index >= indoorDevice.getAllDefenceAreaWithClone().size()) {
                            break;
                        }

                        Element zoneElement = (Element) zone;
                        String inDelay = getElementValue(zoneElement
                                .element("inDelay"));
                        String outDelay = getElementValue(zoneElement
                                .element("outDelay"));
                        DefenceArea defenceArea = indoorDevice
                                .getAllDefenceAreaWithClone().get(index++);
                        // A missing delay element yields mErrorDesc and leaves that limit
                        // unchanged; a non-numeric value throws NumberFormatException out of the
                        // method.
                        if (!inDelay.equals(mErrorDesc)) {
                            defenceArea
                                    .setInDelayMaxTime(Integer.parseInt(inDelay));
                        }
                        if (!outDelay.equals(mErrorDesc)) {
                            defenceArea
                                    .setOutDelayMaxTime(Integer.parseInt(outDelay));
                        }
                    }
                }
            }
        } catch (DocumentException e) {
        }
    }

    /**
     * 布防状态 XML 解析
     *
     * @param input XML 格式文本
     * @return 分析后的布控状态
     */
    public static Boolean parseDeployStatusXml(String input) {
        // Three-state result: false for closeAlarm, true for setupAlarm, and null for any other
        // command, a missing element or unparsable text.
        Boolean deployStatus = null;
        try {
            Document doc = parseText(input);
            if (doc != null) {
                Element root = doc.getRootElement();
                if (root != null) {
                    Element commandType = root.element("commandType");
                    if (commandType != null) {
                        String value = getElementValue(commandType);
                        if (value.equals("closeAlarm")) {
                            deployStatus = false;
                        } else if (value.equals("setupAlarm")) {
                            deployStatus = true;
                        }
                    }
                }
            }
        } catch (DocumentException e) {
            deployStatus = null;
        }
        return deployStatus;
    }

    /**
     * 解析 XML 文本，不解析外部实体
     *
     * @param input XML 格式文本
     * @return 文档实例
     */
    private static Document parseText(String input) throws DocumentException
    {
        // A new reader is built on each call, so the parsers share no reader state.
        SAXReader reader = new SAXReader();
        try {
            // With this feature set, any DOCTYPE makes read throw DocumentException, which each
            // caller turns into its failure value.
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (SAXException e) {
            // 解析器不支持该特性时，由下面的实体解析器拦截外部实体
        }
        // Used when the feature is unsupported: every external entity resolves to empty content
        // instead of being fetched.
        reader.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        return reader.read(new InputSource(new StringReader(input)));
    }

    /**
     * 获取 Element 的文本值
     *
     * @param e Element 实例
     */
    private static String getElementValue(Element e)
    {
        // A null element yields mErrorDesc, the value parseDeployAreaAbilityXml compares against
        // to detect a missing element; otherwise getStringValue returns the text of the element
        // and all its descendants.
        String value = mErrorDesc;
        if (e != null)
        {
            value = e.getStringValue();
        }
        return value;
    }
}
