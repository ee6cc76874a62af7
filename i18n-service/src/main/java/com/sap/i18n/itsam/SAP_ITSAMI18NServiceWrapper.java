/*
 * Exposes a SAP_ITSAMI18NService object through JMX as a DynamicMBean with no attributes and nine
 * operations, all described once in a static MBeanInfo. invoke matches operation names without
 * regard to case and forwards each call to the wrapped object. The four show operations get bean
 * arrays back and turn them into CompositeData arrays using the static converters further down.
 * The refresh operations pass along an InputStream, and RequestStateChange passes a Short and a
 * Date. Each data type has its own set of converters: one builds its CompositeType, two map a
 * single bean to and from CompositeData, and two map whole arrays element by element.
 */
package com.sap.i18n.itsam;

import com.sap.i18n.itsam.compositedata.SAP_ITSAMSAPCalConfig;
import com.sap.i18n.itsam.compositedata.SAP_ITSAMSAPCountryFormat;
import com.sap.i18n.itsam.compositedata.SAP_ITSAMSAPLanguage;
import com.sap.i18n.itsam.compositedata.SAP_ITSAMSAPTimeZone;

import java.io.InputStream;
import java.util.Date;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.ReflectionException;
import javax.management.RuntimeOperationsException;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

public class SAP_ITSAMI18NServiceWrapper implements DynamicMBean {

	/**
	 * The target every operation in invoke is forwarded to. It is null after the no-argument
	 * constructor until setManagedObject supplies one, and invoke dereferences it without a check.
	 */
	private SAP_ITSAMI18NService mbean;

	/**
	 * Built once in the static block and shared by every instance; getMBeanInfo hands out this
	 * same object.
	 */
	private static final MBeanInfo mbeanInfo;

	static {
		// For attributes
		MBeanAttributeInfo[] _attribs = new MBeanAttributeInfo[0];
		// Nine operation slots, indexes 0 to 8, and each one is filled below, so the length has to
		// change whenever an operation is added or removed.
		MBeanOperationInfo[] _opers = new MBeanOperationInfo[9];
		// _params is replaced by a fresh array before each operation is built, so no two
		// MBeanOperationInfo entries share a parameter array.
		MBeanParameterInfo[] _params = new MBeanParameterInfo[0];
		_opers[0] = new MBeanOperationInfo("showSAPTimeZone", "Description:howSAPTimeZone(sapTim[]:string{EmbeddedInstance=SAP_ITSAMSAPTimeZone,out}):uint32",
				_params,
				"[Ljavax.management.openmbean.CompositeData;",
				MBeanOperationInfo.UNKNOWN);
		_params = new MBeanParameterInfo[0];
		_opers[1] = new MBeanOperationInfo("showSAPCalConfig", "Description:show Calendar Configuration",
				_params,
				"[Ljavax.management.openmbean.CompositeData;",
				MBeanOperationInfo.UNKNOWN);
		// Each refresh operation declares a single InputStream parameter, and invoke reads it by
		// position as param[0].
		_params = new MBeanParameterInfo[1];
		_params[0] = new MBeanParameterInfo("inputStream","java.io.InputStream","Description:the input stream containint Internationalization settings like languages and time zones");
		_opers[2] = new MBeanOperationInfo("refreshSAPLanguage", "Description:efreshSAPLanguage():uint32",
				_params,
				"void",
				MBeanOperationInfo.UNKNOWN);
		_params = new MBeanParameterInfo[1];
		_params[0] = new MBeanParameterInfo("inputStream","java.io.InputStream","Description:the input stream containint Internationalization settings like languages and time zones");
		_opers[3] = new MBeanOperationInfo("refreshCalConfig", "Description:Description Missing",
				_params,
				"void",
				MBeanOperationInfo.UNKNOWN);
		_params = new MBeanParameterInfo[1];
		_params[0] = new MBeanParameterInfo("inputStream","java.io.InputStream","Description:the input stream containint Internationalization settings like languages and time zones");
		_opers[4] = new MBeanOperationInfo("refreshSAPTimeZone", "Description:efreshTZData():uint32",
				_params,
				"void",
				MBeanOperationInfo.UNKNOWN);
		_params = new MBeanParameterInfo[0];
		_opers[5] = new MBeanOperationInfo("showSAPLanguage", "Description:etSAPLanguage(language[]:string{EmbeddedInstance=SAP_ITSAMSAPLanguage,out}):uint32",
				_params,
				"[Ljavax.management.openmbean.CompositeData;",
				MBeanOperationInfo.UNKNOWN);
		// The two declared parameters line up with the signature[0] and signature[1] checks in
		// invoke, which accept the boxed java.lang.Short form and java.sql.Date as well as the
		// types declared here.
		_params = new MBeanParameterInfo[2];
		_params[0] = new MBeanParameterInfo("RequestedState","short","Description:The state requested for the element. This information will be placed into the instance's RequestedState property if the RequestStateChange method's return code is 0, 3, or 4096 (0x1000) - 'Completed with No Error', 'Timeout', or 'Job Started' respectively. Refer to the description of the EnabledState and RequestedState properties for the detailed meanings of the RequestedState values.");
		_params[1] = new MBeanParameterInfo("TimeoutPeriod","java.util.Date","Description:A timeout period that specifies the maximum amount of time that the client expects the transition to the new state to take. The interval format MUST be used to specify the TimeoutPeriod. A value of 0 or a null parameter indicates that the client has no time requirements for the transition. If this property does not contain 0 or null and the implementation doesn't support this parameter. A return code of 'Use Of Timeout Parameter Not Supported' MUST be returned.");
		// invoke returns whatever mbean.RequestStateChange gives back without converting it.
		_opers[6] = new MBeanOperationInfo("RequestStateChange", "Description:Requests that the element's state be changed to the value specified in the RequestedState parameter. When the requested state change takes place, the element's EnabledState and RequestedState will be the same. Invoking the RequestStateChange method multiple times could result in earlier requests being overwritten/lost. If 0 is returned, then the task completed successfully and the use of ConcreteJob was not required. If 4096 (0x1000) is returned, then the task will take some time to complete, ConcreteJob will be created, and its reference returned in the output parameter Job. Any other return code indicates an error condition.",
				_params,
				"javax.management.ObjectName",
				MBeanOperationInfo.UNKNOWN);
		_params = new MBeanParameterInfo[1];
		_params[0] = new MBeanParameterInfo("inputStream","java.io.InputStream","Description:the input stream containint Internationalization settings on how to map country to user settings");
		_opers[7] = new MBeanOperationInfo("refreshCountryFormat", "Description:efreshCountryFormat():uint32",
				_params,
				"void",
				MBeanOperationInfo.UNKNOWN);
		_params = new MBeanParameterInfo[0];
		_opers[8] = new MBeanOperationInfo("showCountryFormat", "Description:etCountryFormat(countryFormat[]:string{EmbeddedInstance=SAP_ITSAMSAPCountryFormat,out}):uint32",
				_params,
				"[Ljavax.management.openmbean.CompositeData;",
				MBeanOperationInfo.UNKNOWN);

		// The attribute array is empty and constructors and notifications are null, which matches
		// getAttribute rejecting every name.
		mbeanInfo = new MBeanInfo("SAP_ITSAMI18NService",
				"SAP_ITSAMI18NService MBean",
				_attribs, // attributes
				null, // constructors
				_opers, // operations
				null); // notifications
	}

	/**
	 * Binds the wrapper to the service that invoke will forward to.
	 */
	public SAP_ITSAMI18NServiceWrapper(SAP_ITSAMI18NService mbean) {
		this.mbean = mbean;
	}
	 /**
	  * Leaves mbean null, so setManagedObject has to be called before any operation is invoked.
	  */
	 public SAP_ITSAMI18NServiceWrapper(){}

	/**
	 * Replaces the target and returns the previous one, which is null the first time after the
	 * no-argument constructor, so a caller can restore the old target later.
	 */
	public com.sap.i18n.itsam.SAP_ITSAMI18NService setManagedObject(SAP_ITSAMI18NService m) {
			SAP_ITSAMI18NService old = this.mbean;
			this.mbean = m;
			return old;
		}

	public com.sap.i18n.itsam.SAP_ITSAMI18NService getManagedObject() {
		return mbean;
	}

	/**
	 * A null array raises RuntimeOperationsException and an empty array gives an empty list.
	 * Otherwise each name goes through getAttribute, and names that throw one of the three checked
	 * exceptions are left out. Because getAttribute throws AttributeNotFoundException for every
	 * non-null name, the list comes back empty. A null entry escapes, though: for {"A", null}, "A"
	 * is skipped and null raises an uncaught RuntimeOperationsException.
	 */
	public AttributeList getAttributes(String[] attributeNames) {
		AttributeList list = new AttributeList();
				if (attributeNames == null) {
					throw new RuntimeOperationsException(
							new IllegalArgumentException("attributeNames[] cannot be null"),
							"Cannot invoke a getter of SAP_ITSAMShortDumpManagementService");
				}
				if (attributeNames.length == 0)
					return (list);
				if (attributeNames != null) {
					for (int i = 0; i < attributeNames.length; i++) {
						String name = attributeNames[i];
						try {
							Object value = getAttribute(name);
							list.add(new Attribute(name, value));
						} catch (AttributeNotFoundException e) {
							// Drop this attribute on the floor, and go on
						} catch (MBeanException e) {
							// Drop this attribute on the floor, and go on
						} catch (ReflectionException e) {
							// Drop this attribute on the floor, and go on
						}
					}
				}
				return (list);
	}

	/**
	 * Each element is passed to setAttribute, whose body is empty and throws nothing, so every
	 * element is copied into the result. For example, three attributes in gives the same three
	 * back. An element that is not an Attribute fails the cast with a ClassCastException, which is
	 * not caught.
	 */
	public AttributeList setAttributes(AttributeList attributes) {
		if (attributes == null) {
		    throw new RuntimeOperationsException
		    (new IllegalArgumentException("AttributeList attributes cannot be null"),
		     "Cannot invoke a setter of SAP_ITSAMShortDumpManagementService");
		}
		    AttributeList list = new AttributeList();
		    if ( attributes.isEmpty() )
		return(list);

		    if (attributes != null) {
				for (int i = 0; i < attributes.size(); i++) {
					Attribute attr  = (Attribute) attributes.get(i);
					try {
					    setAttribute(attr);
					    list.add(attr);
					} catch (AttributeNotFoundException e) {
					} catch (InvalidAttributeValueException e) {
					} catch (MBeanException e) {
					} catch (ReflectionException e) {
					}
				}

		}
		    return list;
	}

	public MBeanInfo getMBeanInfo() {
		return mbeanInfo;
	}

	/**
	 * Accepts any attribute and changes no state, since the MBean declares no attributes.
	 */
	public void setAttribute(Attribute attr) throws AttributeNotFoundException,
			InvalidAttributeValueException, MBeanException, ReflectionException { }
	/**
	 * A null name raises RuntimeOperationsException. The show operations are tried first and match
	 * only when the signature is empty. The refresh operations match on name alone. If nothing
	 * matches, including a show name called with a non-empty signature or a RequestStateChange
	 * signature that fails the type checks, the call ends in the ReflectionException at the end.
	 */
	public Object invoke(String operationName, Object[] param, String[] signature) throws MBeanException, ReflectionException {
			if (operationName == null)
				throw new RuntimeOperationsException(new IllegalArgumentException(
						"Operation name cannot be null"),
						"Cannot invoke a null operation in SAP_ITSAMI18NService");
			// The try covers only the four show conversions. An OpenDataException thrown while
			// building composite data is printed, and the exception object itself becomes the
			// return value.
			try{
				// += MBEAN WRAPPER PART =+

				if (operationName.equalsIgnoreCase("showSAPTimeZone") && signature.length == 0) {
					  // signature.length is read only once the name has matched, so a null
					  // signature fails here but not for the refresh names. A null array from the
					  // service converts to null.
					  return getCDataArrForSAP_ITSAMSAPTimeZone(mbean.showSAPTimeZone());
				}
				if (operationName.equalsIgnoreCase("showSAPCalConfig") && signature.length == 0) {
				  // The calendar configuration array goes through the CalConfig array converter,
				  // following the same null rules as time zones.
				  return getCDataArrForSAP_ITSAMSAPCalConfig(mbean.showSAPCalConfig());
				}

				if (operationName.equalsIgnoreCase("showSAPLanguage") && signature.length == 0) {
					  return getCDataArrForSAP_ITSAMSAPLanguage(mbean.showSAPLanguage());
				}
				if (operationName.equalsIgnoreCase("showCountryFormat") && signature.length == 0) {
				  return getCDataArrForSAP_ITSAMSAPCountryFormat(mbean.showCountryFormat());
				}
			}catch(OpenDataException e){
				e.printStackTrace();
				return e;
			}
			// param must be non-null because its length is read. When it is empty, or param[0] is
			// not an InputStream, null is passed on. For example, invoke("REFRESHSAPLANGUAGE", new
			// Object[]{"x"}, s) calls refreshSAPLanguage(null) and returns null.
			if(operationName.equalsIgnoreCase("refreshSAPLanguage")){
				InputStream is=null;
				if(param.length>0){
					 if(param[0] instanceof InputStream){
						 is=(InputStream)param[0];
					 }
				}
				mbean.refreshSAPLanguage(is);
				return null;
			}
			// Same argument handling as refreshSAPLanguage, with the stream going to
			// refreshCountryFormat.
			if(operationName.equalsIgnoreCase("refreshCountryFormat")){
				InputStream is=null;
				if(param.length>0){
					 if(param[0] instanceof InputStream){
						 is=(InputStream)param[0];
					 }
				}
				mbean.refreshCountryFormat(is);
				return null;
			}
			// Same argument handling, with the stream going to refreshCalConfig.
			if(operationName.equalsIgnoreCase("refreshCalConfig")){
				InputStream is=null;
				if(param.length>0){
					 if(param[0] instanceof InputStream){
						 is=(InputStream)param[0];
					 }
				}
				mbean.refreshCalConfig(is);
				return null;
			}


			// Same argument handling, with the stream going to refreshSAPTimeZone.
			if(operationName.equalsIgnoreCase("refreshSAPTimeZone")){
				InputStream is=null;
				if(param.length>0){
					 if(param[0] instanceof InputStream){
						 is=(InputStream)param[0];
					 }
				}
				mbean.refreshSAPTimeZone(is);
				return null;
			}

			// The signature needs at least two entries. The first must equal "java.lang.Short"
			// exactly or "short" ignoring case, and the second must equal "java.sql.Date" or
			// "java.util.Date" exactly. The cast to Date succeeds for java.sql.Date because it
			// extends java.util.Date.
			if(operationName.equalsIgnoreCase("RequestStateChange")){
				if((signature[0].equals("java.lang.Short")||signature[0].equalsIgnoreCase("short")) &&
					(signature[1].equals("java.sql.Date")||signature[1].equals("java.util.Date")) ){
					return mbean.RequestStateChange((Short)param[0], (Date)param[1]);
				}
			}

			// += MBEAN WRAPPER PART END =+

			throw new ReflectionException(
					new NoSuchMethodException(operationName),
					"Cannot find the operation " + operationName + " in " + "SAP_ITSAMI18NService");
		}

	/**
	 * A null name raises RuntimeOperationsException, and any other name raises
	 * AttributeNotFoundException, in keeping with the empty attribute list in mbeanInfo.
	 */
	public Object getAttribute(String attribute_name) throws AttributeNotFoundException,
			MBeanException, ReflectionException {
				if (attribute_name == null) {
					throw new RuntimeOperationsException(new IllegalArgumentException(
							"Attribute name cannot be null"),
							"Cannot invoke a getter of SAP_ITSAMI18NService with null attribute name");
				}

				throw new AttributeNotFoundException("Cannot find " + attribute_name
						+ " attribute");
	}

	/**
	 * Converts one time zone bean into CompositeData, and a null bean gives null. The values must
	 * be Strings or null, because the type declares all four items as STRING, and
	 * CompositeDataSupport throws OpenDataException for a value of the wrong type.
	 */
	public static CompositeData getCDataForSAP_ITSAMSAPTimeZone(SAP_ITSAMSAPTimeZone metric)
			throws OpenDataException {
			CompositeData returnValue = null;
			if(metric!=null){
				// Each name pairs by index with the value at the same position in attrobj. The set
				// of names must be exactly the itemNames of getCTypeForSAP_ITSAMSAPTimeZone, or
				// CompositeDataSupport rejects them.
				String[] attrnames = { "TimeZoneID", "TimeZoneText", "DST",
						"DiffFromUTC", };
				Object[] attrobj = { metric.getTimeZoneID(),
						metric.getTimeZoneText(), metric.getDST(), metric.getDiffFromUTC(), };

				// The CompositeType is rebuilt on each call rather than cached.
				returnValue = new CompositeDataSupport(
						getCTypeForSAP_ITSAMSAPTimeZone(), attrnames, attrobj);
			}
			return returnValue;
		}

	/**
	 * Reads the four items by key, casts each to String and passes them to the constructor in the
	 * order TimeZoneID, TimeZoneText, DST, DiffFromUTC. A null input gives null, and
	 * CompositeData.get throws InvalidKeyException for a key its type does not have.
	 */
	public static SAP_ITSAMSAPTimeZone getSAP_ITSAMSAPTimeZoneForCData(
			CompositeData data) {
			SAP_ITSAMSAPTimeZone returnValue = null;
			if(data!=null){
			returnValue = new SAP_ITSAMSAPTimeZone((String) data
					.get("TimeZoneID"), (String) data.get("TimeZoneText"), (String) data
					.get("DST"), (String) data.get("DiffFromUTC"));
			}
			return returnValue;
	}

	/**
	 * Four items, all STRING. itemNames, itemDescriptions and itemTypes are read index by index,
	 * so the three arrays must keep the same length and order.
	 */
	public static CompositeType getCTypeForSAP_ITSAMSAPTimeZone()
			throws OpenDataException {
			String[] itemNames = { "TimeZoneID", "TimeZoneText", "DST",
					"DiffFromUTC", };
			String[] itemDescriptions = { "Description:", // TimeZoneID
					"Description:", // TimeZoneText
					"Description:", // DST
					"Description:", // DiffFromUTC

			};
			OpenType<?>[] itemTypes = { SimpleType.STRING, // TimeZoneID
					SimpleType.STRING, // TimeZoneText
					SimpleType.STRING, // DST
					SimpleType.STRING, // DiffFromUTC
			};

			final CompositeType ct = new CompositeType("SAP_ITSAMSAPTimeZone",
					"Description:ManagedElement is an abstract class that provides a common superclass"
							+ " (or top of the inheritance tree) for the non-association classes in the CIM Schema.",
					itemNames, itemDescriptions, itemTypes);
			return ct;
	}

	/**
	 * Converts each entry with the single-item method, so a null entry stays null. A null array
	 * gives null, and an empty array gives an empty array.
	 */
	public static SAP_ITSAMSAPTimeZone [] getSAP_ITSAMSAPTimeZoneArrForCData(
			CompositeData [] cd) {
		SAP_ITSAMSAPTimeZone  [] returnValue=null;
		if(cd!=null){
		returnValue=new SAP_ITSAMSAPTimeZone [cd.length];
		for(int i=0;i<cd.length;i++){
			returnValue[i]=SAP_ITSAMI18NServiceWrapper.getSAP_ITSAMSAPTimeZoneForCData(cd[i]);
		}
		}
		return returnValue;
	}
	/**
	 * invoke uses this to answer showSAPTimeZone.
	 */
	public static CompositeData [] getCDataArrForSAP_ITSAMSAPTimeZone(SAP_ITSAMSAPTimeZone  [] crr)
		throws OpenDataException{
	CompositeData  []returnValue=null;
	if(crr!=null){
		// The array is typed as CompositeDataSupport[] at runtime, which the single-element
		// builder fills with a CompositeDataSupport or null. A null input array gives null, and a
		// null element gives a null entry.
		returnValue=new CompositeDataSupport[crr.length];
		for(int i=0;i<crr.length;i++){
			returnValue[i]=getCDataForSAP_ITSAMSAPTimeZone(crr[i]);
		}
	}
	return returnValue;
	}
	/**
	 * Three string items in the order DateFormat, IslamicDate, GregorianDate, built against the
	 * type from getCTypeForSAP_ITSAMSAPCalConfig. A null bean gives null.
	 */
	public static CompositeData getCDataForSAP_ITSAMSAPCalConfig(SAP_ITSAMSAPCalConfig metric)
							throws OpenDataException {
							CompositeData returnValue = null;
							if(metric!=null){
								String[] attrnames = { "DateFormat", "IslamicDate",
										"GregorianDate", };
								Object[] attrobj = { metric.getDateFormat(), metric.getIslamicDate(),
										metric.getGregorianDate(), };

								returnValue = new CompositeDataSupport(
										getCTypeForSAP_ITSAMSAPCalConfig(), attrnames, attrobj);
							}
							return returnValue;
						}

	/**
	 * Reads the three items back by the same keys and passes them to the constructor in
	 * declaration order. A null input gives null.
	 */
	public static SAP_ITSAMSAPCalConfig getSAP_ITSAMSAPCalConfigForCData(
							CompositeData data) {
						SAP_ITSAMSAPCalConfig returnValue = null;
						if(data!=null){
						returnValue = new SAP_ITSAMSAPCalConfig((String) data
								.get("DateFormat"), (String) data.get("IslamicDate"), (String) data
								.get("GregorianDate"));
						}
						return returnValue;
				}

	/**
	 * Three STRING items, with names, descriptions and types aligned by index.
	 */
	public static CompositeType getCTypeForSAP_ITSAMSAPCalConfig()
						throws OpenDataException {
						String[] itemNames = { "DateFormat", "IslamicDate",
								"GregorianDate", };
						String[] itemDescriptions = { "Description:Description Missing", // DateFormat
								"Description:Description Missing", // IslamicDate
								"Description:Description Missing", // GregorianDate

						};
						OpenType<?>[] itemTypes = { SimpleType.STRING, // DateFormat
								SimpleType.STRING, // IslamicDate
								SimpleType.STRING, // GregorianDate
						};

						final CompositeType ct = new CompositeType("SAP_ITSAMSAPCalConfig",
								"Description:ManagedElement is an abstract class that provides a common superclass"
										+ " (or top of the inheritance tree) for the non-association classes in the CIM Schema.",
								itemNames, itemDescriptions, itemTypes);
						return ct;
				}

	/**
	 * Converts element by element, keeping nulls. A null array gives null.
	 */
	public static SAP_ITSAMSAPCalConfig [] getSAP_ITSAMSAPCalConfigArrForCData(
						CompositeData [] cd) {
					SAP_ITSAMSAPCalConfig  [] returnValue=null;
					if(cd!=null){
					returnValue=new SAP_ITSAMSAPCalConfig [cd.length];
					for(int i=0;i<cd.length;i++){
						returnValue[i]=SAP_ITSAMI18NServiceWrapper.getSAP_ITSAMSAPCalConfigForCData(cd[i]);
					}
					}
					return returnValue;
				}
	/**
	 * invoke uses this to answer showSAPCalConfig. The runtime array type is
	 * CompositeDataSupport[], as with time zones.
	 */
	public static CompositeData [] getCDataArrForSAP_ITSAMSAPCalConfig(SAP_ITSAMSAPCalConfig  [] crr)
					throws OpenDataException{
				CompositeData  []returnValue=null;
				if(crr!=null){
					returnValue=new CompositeDataSupport[crr.length];
					for(int i=0;i<crr.length;i++){
						returnValue[i]=getCDataForSAP_ITSAMSAPCalConfig(crr[i]);
					}
				}
				return returnValue;
			}

	/**
	 * Six items. DFLTLANG goes through Boolean.valueOf so that the item holds a Boolean, which
	 * SimpleType.BOOLEAN requires. The other five are strings.
	 */
	public static CompositeData getCDataForSAP_ITSAMSAPLanguage(SAP_ITSAMSAPLanguage metric)
							throws OpenDataException {
							CompositeData returnValue = null;
							if(metric!=null){
								String[] attrnames = { "COUNTRY", "ISO2", "LAISO",
										"SPRAS", "DFLTLANG", "LANGTEXT", };
								// The value order must follow attrnames: COUNTRY, ISO2, LAISO,
								// SPRAS, DFLTLANG, LANGTEXT.
								Object[] attrobj = { metric.getCOUNTRY(), metric.getISO2(), metric.getLAISO(),
										metric.getSPRAS(), Boolean.valueOf(metric.getDFLTLANG()),  metric.getLANGTEXT(),};

								returnValue = new CompositeDataSupport(
										getCTypeForSAP_ITSAMSAPLanguage(), attrnames, attrobj);
							}
							return returnValue;
						}

	public static SAP_ITSAMSAPLanguage getSAP_ITSAMSAPLanguageForCData(
							CompositeData data) {
						SAP_ITSAMSAPLanguage returnValue = null;
						if(data!=null){
						// A null DFLTLANG item becomes false and any other value is unboxed. For
						// example, null gives false and Boolean.TRUE gives true. The remaining
						// items are cast to String.
						returnValue = new SAP_ITSAMSAPLanguage((String) data
								.get("COUNTRY"), (String) data.get("ISO2"), (String) data
								.get("LAISO"), (String) data.get("SPRAS"), data.get("DFLTLANG") == null ? false : ((Boolean) data.get("DFLTLANG")).booleanValue(),   (String)  data.get("LANGTEXT"));
						}
						return returnValue;
				}

	/**
	 * DFLTLANG is the only non-STRING item in any of the four types, so the Boolean conversion in
	 * both directions has to stay in step with this entry.
	 */
	public static CompositeType getCTypeForSAP_ITSAMSAPLanguage()
						throws OpenDataException {
						String[] itemNames = { "COUNTRY", "ISO2", "LAISO",
								"SPRAS", "DFLTLANG", "LANGTEXT", };
						String[] itemDescriptions = { "Description:", // COUNTRY
								"Description:", // ISO2
								"Description:", // LAISO
								"Description:", // SPRAS
								"Description:", // DFLTLANG
								"Description:", // LANGTEXT

						};
						OpenType<?>[] itemTypes = { SimpleType.STRING, // COUNTRY
								SimpleType.STRING, // ISO2
								SimpleType.STRING, // LAISO
								SimpleType.STRING, // SPRAS
								SimpleType.BOOLEAN, // DFLTLANG
								SimpleType.STRING, // LANGTEXT
						};

						final CompositeType ct = new CompositeType("SAP_ITSAMSAPLanguage",
								"Description:ManagedElement is an abstract class that provides a common superclass"
										+ " (or top of the inheritance tree) for the non-association classes in the CIM Schema.",
								itemNames, itemDescriptions, itemTypes);
						return ct;
				}

	/**
	 * Converts element by element, keeping nulls. A null array gives null.
	 */
	public static SAP_ITSAMSAPLanguage [] getSAP_ITSAMSAPLanguageArrForCData(
						CompositeData [] cd) {
					SAP_ITSAMSAPLanguage  [] returnValue=null;
					if(cd!=null){
					returnValue=new SAP_ITSAMSAPLanguage [cd.length];
					for(int i=0;i<cd.length;i++){
						returnValue[i]=SAP_ITSAMI18NServiceWrapper.getSAP_ITSAMSAPLanguageForCData(cd[i]);
					}
					}
					return returnValue;
				}
	/**
	 * invoke uses this to answer showSAPLanguage.
	 */
	public static CompositeData [] getCDataArrForSAP_ITSAMSAPLanguage(SAP_ITSAMSAPLanguage  [] crr)
					throws OpenDataException{
				CompositeData  []returnValue=null;
				if(crr!=null){
					returnValue=new CompositeDataSupport[crr.length];
					for(int i=0;i<crr.length;i++){
						returnValue[i]=getCDataForSAP_ITSAMSAPLanguage(crr[i]);
					}
				}
				return returnValue;
			}
	/**
	 * Keys LAND, XDEZP, DATFM and TIMEFM are filled from getCountry, getDecimalNotation,
	 * getDateFormat and getTimeFormat respectively. A null bean gives null.
	 */
	public static CompositeData getCDataForSAP_ITSAMSAPCountryFormat(SAP_ITSAMSAPCountryFormat metric)
									throws OpenDataException {
									CompositeData returnValue = null;
									if(metric!=null){
										String[] attrnames = { "LAND", "XDEZP", "DATFM",
												"TIMEFM", };
										Object[] attrobj = { metric.getCountry(), metric.getDecimalNotation(), metric.getDateFormat(),
												metric.getTimeFormat(), };

										returnValue = new CompositeDataSupport(
												getCTypeForSAP_ITSAMSAPCountryFormat(), attrnames, attrobj);
									}
									return returnValue;
								}

			/**
			 * Reads LAND, XDEZP, DATFM and TIMEFM back in that order, casts each to String and
			 * passes them to the constructor. A null input gives null.
			 */
			public static SAP_ITSAMSAPCountryFormat getSAP_ITSAMSAPCountryFormatForCData(
									CompositeData data) {
								SAP_ITSAMSAPCountryFormat returnValue = null;
								if(data!=null){
								returnValue = new SAP_ITSAMSAPCountryFormat((String) data
										.get("LAND"), (String) data.get("XDEZP"), (String) data
										.get("DATFM"), (String) data.get("TIMEFM"));
								}
								return returnValue;
						}

			/**
			 * Four STRING items, with names, descriptions and types aligned by index.
			 */
			public static CompositeType getCTypeForSAP_ITSAMSAPCountryFormat()
								throws OpenDataException {
								String[] itemNames = { "LAND", "XDEZP", "DATFM",
										"TIMEFM", };
								String[] itemDescriptions = { "Description:", // LAND
										"Description:", // XDEZP
										"Description:", // DATFM
										"Description:", // TIMEFM

								};
								OpenType<?>[] itemTypes = { SimpleType.STRING, // LAND
										SimpleType.STRING, // XDEZP
										SimpleType.STRING, // DATFM
										SimpleType.STRING, // TIMEFM
								};

								final CompositeType ct = new CompositeType("SAP_ITSAMSAPCountryFormat",
										"Description:ManagedElement is an abstract class that provides a common superclass"
												+ " (or top of the inheritance tree) for the non-association classes in the CIM Schema.",
										itemNames, itemDescriptions, itemTypes);
								return ct;
						}

			/**
			 * Converts element by element, keeping nulls. A null array gives null.
			 */
			public static SAP_ITSAMSAPCountryFormat [] getSAP_ITSAMSAPCountryFormatArrForCData(
								CompositeData [] cd) {
							SAP_ITSAMSAPCountryFormat  [] returnValue=null;
							if(cd!=null){
							returnValue=new SAP_ITSAMSAPCountryFormat [cd.length];
							for(int i=0;i<cd.length;i++){
								returnValue[i]=SAP_ITSAMI18NServiceWrapper.getSAP_ITSAMSAPCountryFormatForCData(cd[i]);
							}
							}
							return returnValue;
						}
			/**
			 * invoke uses this to answer showCountryFormat. Null entries in the bean array become
			 * null entries in the result.
			 */
			public static CompositeData [] getCDataArrForSAP_ITSAMSAPCountryFormat(SAP_ITSAMSAPCountryFormat  [] crr)
							throws OpenDataException{
						CompositeData  []returnValue=null;
						if(crr!=null){
							returnValue=new CompositeDataSupport[crr.length];
							for(int i=0;i<crr.length;i++){
								returnValue[i]=getCDataForSAP_ITSAMSAPCountryFormat(crr[i]);
							}
						}
						return returnValue;
					}
}
