"""Area B2, household visits: the households to visit, their visit records and year figures."""
import time

from server import route, db, ok, fail, find, save_upload


# Globle.GETRKEKXXDETAIL reads "app//grcx/..."; the HTTP client sends it with one slash.
@route("grcx/getPkrkxxDetail", auth=True)
def pkrkxx_detail(req):
    years = sorted(find("pkhnd", zjh=req.params["zjh"]), key=lambda r: r["nd"], reverse=True)
    if not years:
        return ok()
    result = {"ndList": [{"nd": r["nd"]} for r in years]}
    for r in years:
        if r["nd"] == req.params["nd"]:
            result.update({k: v for k, v in r.items() if k not in ("zjh", "nd")})
    return ok(result=result)


@route("user/rhzf", auth=True)
def households_to_visit(req):
    return ok(list=[{"pkhbh": h["pkhbh"], "hz": h["hzxm"], "zjh": h["hzsfzh"], "fqnd": h.get("fqnd", ""),
                     "ssxq": h["ssxq"], "ssxz": h["ssxz"], "ssc": h["ssc"], "jd": h.get("jd", ""),
                     "rdType": h.get("rdType", ""), "byhType": h.get("byhType", "")}
                    for h in find("pkh", bfrId=req.user["id"])])


@route("user/getPkhxxList", auth=True)
def household_visits(req):
    """A household's visit records grouped by year, oldest year first and each year's records in
    quarter order: the add button checks the last record of the last year."""
    visits = sorted(find("rhzf", pkhbh=req.params["pkhbh"]), key=lambda r: (r["nd"], r["jd"], r["createDate"]))
    years = []
    for v in visits:
        if not years or years[-1]["nd"] != v["nd"]:
            years.append({"nd": v["nd"], "all": []})
        row = {k: v.get(k, "") for k in ("bfrxm", "createDate", "jd", "jnyljtsr", "jnylrjsr", "pkhbh")}
        row["index"] = len(years[-1]["all"])
        years[-1]["all"].append(row)
    return ok(list=years)


@route("jjbrcun/getJjbrcList", auth=True)
def villages_to_visit(req):
    return ok(jjbrclist=[{k: c.get(k, "") for k in ("cbh", "fqnd", "xianqmc", "xiangzmc", "cunm", "pkcbh", "jd")}
                         for c in find("pkc", bfrId=req.user["id"])])


# ---- housing support photos (住房保障): one record per household and year ----

@route("Lbcsbz/findLbcsbzZfDetail", auth=True)
def housing_photos(req):
    found = find("lbcsbz", pkhbh=req.params["pkhbh"], nd=req.params["nd"])
    return ok(lbcsbzDetail=[{"pkhbh": r["pkhbh"], "nd": r["nd"], "wjlj": list(r["wjlj"])} for r in found])


@route("Lbcsbz/uploadFile", auth=True)
def housing_photo_upload(req):
    url = save_upload(req)
    if url is None:
        return fail(204, "参数不合法！")
    nd = time.strftime("%Y")
    found = find("lbcsbz", pkhbh=req.params["pkhbh"], nd=nd)
    if not found:
        found = [{"pkhbh": req.params["pkhbh"], "nd": nd, "wjlj": []}]
        db.setdefault("lbcsbz", []).append(found[0])
    found[0]["wjlj"].append(url)
    return ok(result={"wjlj": url})


@route("Lbcsbz/deleteFile", auth=True)
def housing_photo_delete(req):
    for r in db.get("lbcsbz", []):
        if req.params["url"] in r["wjlj"]:
            r["wjlj"].remove(req.params["url"])
            return ok()
    return fail(209, "图片删除失败！")


# ---- photos of a household visit, keyed by the household and the visit's createDate ----

@route("user/uploadfile", auth=True)
def visit_photo_upload(req):
    url = save_upload(req)
    if url is None:
        return fail(204, "参数不合法！")
    db.setdefault("rhzf_photos", []).append({"pkhbh": req.params["pkcbh"], "createDate": req.params["createDate"],
                                             "jd": req.params.get("jd", ""), "wjlj": url})
    return ok(result={"wjlj": url})
