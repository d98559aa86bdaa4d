/*
 * Uploads local files to an S3 bucket under a folder named for the current day and returns a
 * public URL, and opens stored objects as Spring resources. The four-argument init stores the
 * bucket, keys and base URL, and the no-argument init then builds the client from those keys. Keys
 * stored after the client is built are not used. Both transfer methods check that a client exists.
 */
package com.melrivo.web.helper.aws;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.S3Object;
import com.melrivo.web.helper.exception.BizException;
import com.melrivo.web.helper.util.DateUtil;

import java.io.File;

import javax.annotation.PostConstruct;

import net.bytebuddy.utility.RandomString;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.InputStreamResource;
import org.springframework.core.io.Resource;

public class AWSDevService {

  private final Logger logger = LoggerFactory.getLogger(AWSDevService.class);


  String bucketName;
  String accessKey;
  String secretKey;
  String baseUrl;

  AWSCredentials awsCredentials;
  AmazonS3 amazonS3;

  @PostConstruct
  public void init() {

    awsCredentials = new BasicAWSCredentials(this.accessKey, this.secretKey);
    amazonS3 = new AmazonS3Client(awsCredentials);
  }

  public void init(String bucketName, String accessKey, String secretKey, String baseUrl) {
    this.bucketName = bucketName;
    this.accessKey = accessKey;
    this.secretKey = secretKey;
    this.baseUrl = baseUrl;
  }

  /**
   * <pre>
   * AWS S3 파일 업로드
   * </pre>
   * 
   * @param file
   * @return
   */
  public String uploadFile(File file) {
    // The folder name is the current date in yyyyMMdd form, so each day's uploads share one
    // folder.
    String dir = DateUtil.getCurrentDate("yyyyMMdd");
    if (amazonS3 != null) {
      try {
        // A 10-character random prefix keeps two uploads with the same name apart; for example,
        // photo.png is stored as ten random characters followed by _photo.png.
        String filename = RandomString.make(10) + "_" + file.getName();
        PutObjectRequest putObjectRequest =
            new PutObjectRequest(this.bucketName + "/upload/" + dir, filename, file);
        // Objects are stored as publicly readable, so the returned URL can be fetched without
        // signing.
        putObjectRequest.setCannedAcl(CannedAccessControlList.PublicRead);
        amazonS3.putObject(putObjectRequest);
        amazonS3.getUrl(this.bucketName, this.accessKey);
        // 반환 URL은 getUrl 결과 대신 baseUrl 기준으로 만든다.
        return this.baseUrl + "/upload/" + dir + "/" + filename;
      } catch (AmazonServiceException ase) {
        // Only service-side errors become BizException; SDK client-side errors are not caught
        // here.
        throw new BizException("aws ");
      }
    } else {
      throw new BizException("aws");
    }
  }

  /**
   * <pre>
   * AWS S3 파일 다운로드
   * </pre>
   * 
   * @param file
   * @return
   */
  public Resource downloadFile(String file) {

    // Returns null when no client was built; otherwise the resource wraps the open object stream,
    // which can be read only once.
    InputStreamResource resource = null;
    if (amazonS3 != null) {
      S3Object object = amazonS3.getObject(new GetObjectRequest(this.bucketName, file));
       resource = new InputStreamResource(object.getObjectContent());
    }
    return resource;
  }

}
